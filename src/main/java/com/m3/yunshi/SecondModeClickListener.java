/*
 * Click listener that switches the owning Main activity to mode 2 through setMode(2).
 */
package com.m3.yunshi;

import android.view.View;

/**
 * 切换到模式2 点击listener
 */
final class SecondModeClickListener implements View.OnClickListener {
    private final Main owner;

    SecondModeClickListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(View paramView) {
        this.owner.setMode(2);
    }
}
