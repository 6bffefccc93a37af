/*
 * Deletes the record with the owner's recordId and marks the first remaining record as selected,
 * if there is one. It then returns to Main with CLEAR_TOP. The delete must come first so that
 * getFirstUser cannot return the record just removed.
 */
package com.m3.yunshi;

import android.content.Intent;
import android.view.View;

import com.m3.util.DbUtil;
import com.m3.util.UserInfo;

/**
 * 删除当前记录并进入Main页 listener
 */
final class ReturnToMainListener implements View.OnClickListener {
    private final ModifyYunShi owner;

    ReturnToMainListener(ModifyYunShi paramModifyYunShi) {
        this.owner = paramModifyYunShi;
    }

    @Override
    public final void onClick(View paramView) {
        DbUtil.deleteUser(this.owner, this.owner.recordId);
        //查询是否还有剩余记录，有则选中第一条
        UserInfo localUserInfo = DbUtil.getFirstUser(this.owner);
        // A null result is read as no records left, and then the stored selection is not
        // rewritten.
        if (localUserInfo != null) {
            DbUtil.insertSelectedUser(this.owner, localUserInfo.name);
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.owner, Main.class);
        this.owner.startActivity(intent);
    }
}
