/*
 * Saves edits to an existing record. It reads the date from the picker and the name from the text
 * field. With a non-blank name, it updates the record keyed by the owner's recordId, stores that
 * name as the selection, and returns to Main. A blank or null name only shows a toast.
 */
package com.m3.yunshi;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.m3.util.DbUtil;
import com.m3.util.UserInfo;

/**
 * 保存修改listener
 */
final class SaveModifyListener implements View.OnClickListener {
    private final DatePicker datePicker;
    private final EditText textInput;
    private final ModifyYunShi owner;

    SaveModifyListener(ModifyYunShi paramModifyYunShi, DatePicker paramDatePicker, EditText paramEditText) {
        this.owner = paramModifyYunShi;
        this.datePicker = paramDatePicker;
        this.textInput = paramEditText;
    }

    @Override
    public final void onClick(View paramView) {
        int year = this.datePicker.getYear();
        int month = this.datePicker.getMonth();
        int day = this.datePicker.getDayOfMonth();
        // The birthday string uses a one-based month. Year 1990, picker month 0 and day 5 give
        // "1990_1_5".
        String birth = year + "_" + (month + 1) + "_" + day;
        UserInfo localUserInfo = new UserInfo();
        if ((this.textInput.getText() == null) || (this.textInput.getText().toString().trim().equals(""))) {
            Toast.makeText(this.owner, this.owner.getString(R.string.input_name), Toast.LENGTH_SHORT).show();
            // The screen stays open so that the name can be filled in.
            return;
        } else {
            localUserInfo.name = this.textInput.getText().toString().trim();
            localUserInfo.birthday = birth;
            // The zero-based month is passed here, not month + 1, because getSignName indexes its
            // arrays with it.
            localUserInfo.constellation = ConstellationUtil.getSignName(day, month);
            // The id comes from the owner, so the update is keyed to the record being edited.
            localUserInfo.id = this.owner.recordId;
            DbUtil.updateUser(this.owner, localUserInfo);
            // The selection is stored by name, so it is written again after the update in case the
            // name was changed.
            DbUtil.insertSelectedUser(this.owner, localUserInfo.name);
        }
        // Reached only after a successful update, because the blank-name branch returns. Unlike
        // SaveNewListener, this one does not finish its activity.
        Intent localIntent = new Intent();
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.setClass(this.owner, Main.class);
        this.owner.startActivity(localIntent);
    }
}
