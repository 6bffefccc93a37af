/*
 * Saves a new record using the name field and the date that NewDateChangedListener copied onto
 * NewYunShi. With a non-blank name, it inserts the record, selects it by name, opens Main with
 * CLEAR_TOP and finishes the creation screen. A blank name only shows a toast and leaves the
 * screen open.
 */
package com.m3.yunshi;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.m3.util.DbUtil;
import com.m3.util.UserInfo;

/**
 * 保存新记录 listener
 */
final class SaveNewListener implements View.OnClickListener {
    private final EditText textInput;
    private final NewYunShi owner;

    SaveNewListener(NewYunShi paramNewYunShi, EditText paramEditText) {
        this.owner = paramNewYunShi;
        this.textInput = paramEditText;
    }

    @Override
    public final void onClick(View paramView) {
        // The date comes from the owner's fields, not from a picker. month + 1 turns the
        // zero-based month into the one-based form used in the birthday string.
        String birth = this.owner.year + "_" + (this.owner.month + 1) + "_" + this.owner.dayOfMonth;
        String name = this.textInput.getText().toString().trim();
        UserInfo localUserInfo = new UserInfo();
        // Input made only of whitespace trims to "" and is rejected here.
        if ((name == null) || (name.equals(""))) {
            Toast.makeText(this.owner, this.owner.getString(R.string.input_name), Toast.LENGTH_SHORT).show();
        } else {
            localUserInfo.name = name;
            localUserInfo.birthday = birth;
            // The zero-based month goes to getSignName, as the date listener also uses it.
            localUserInfo.constellation = ConstellationUtil.getSignName(this.owner.dayOfMonth, this.owner.month);
            DbUtil.insertUser(this.owner, localUserInfo);
            DbUtil.insertSelectedUser(this.owner, name);
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this.owner, Main.class);
            this.owner.startActivity(intent);
            // After Main is started, finish() removes the creation screen, so going back does not
            // return to it.
            this.owner.finish();
        }
    }
}
