/*
 * Dialog button listener that passes the owning Main activity to b_2.a whenever the button is
 * pressed. It ignores which button index was clicked.
 */
package com.m3.yunshi;

import android.content.DialogInterface;

import com.feedback.b_2;

/**
 * 反馈listener
 */
final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    private final Main owner;

    FeedbackDialogListener(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        b_2.a(this.owner);
    }
}
