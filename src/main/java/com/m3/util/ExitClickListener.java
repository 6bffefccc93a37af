/*
 * Exit-button handler: finishes the activity held as context, then kills the app's own process.
 */
package com.m3.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    ExitClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((Activity) this.context).finish();
        Process.killProcess(Process.myPid());
    }
}
