/*
 * Click listener that switches the owning Main activity to mode 1 through setMode(1).
 */
package com.m3.yunshi;

import android.view.View;

/**
 * 切换到模式1 点击listener
 */
final class FirstModeClickListener implements View.OnClickListener {
    private final Main owner;

    FirstModeClickListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(View paramView) {
        this.owner.setMode(1);
    }
}
