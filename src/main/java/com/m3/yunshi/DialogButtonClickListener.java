/*
 * Click listener that asks the owning Main activity to show its managed dialog with id 0.
 */
package com.m3.yunshi;

import android.view.View;

/**
 * 点击显示对话框listener
 */
final class DialogButtonClickListener implements View.OnClickListener {
    private final Main owner;

    DialogButtonClickListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(View paramView) {
        this.owner.showDialog(0);
    }
}
