/*
 * Opens the ModifyYunShi screen for the record whose name Main currently shows in nameText,
 * passing the trimmed name as the "username" extra.
 */
package com.m3.yunshi;

import android.content.Intent;
import android.view.View;

/**
 * 打开修改listener
 */
final class ModifyOpenListener implements View.OnClickListener {
    private final Main owner;

    ModifyOpenListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(View paramView) {
        Intent intent = new Intent();
        //把当前账户名传入
        String currentName = this.owner.nameText.getText().toString().trim();
        intent.putExtra("username", currentName);
        // CLEAR_TOP brings an existing ModifyYunShi in the task forward and clears what sits above
        // it, instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.owner, ModifyYunShi.class);
        this.owner.startActivity(intent);
    }
}
