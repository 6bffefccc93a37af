/*
 * Shows the app's two dialogs. One asks to confirm exit, and its exit button ends the app. The
 * other is a horizontal progress dialog that ApkDownloadThread fills while downloading and
 * dismisses on success.
 */
package com.m3.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.m3.yunshi.R;

public final class DialogUtil {
    /**
     * context must be an Activity, because ExitClickListener casts it to one.
     */
    public static final void showExitDialog(Context context) {
        new AlertDialog.Builder(context).setTitle(R.string.dialog_name).setMessage(R.string.exit_confirm).setPositiveButton(R.string.exit, new ExitClickListener(context)).setNegativeButton(R.string.cancel, new CancelClickListener()).show();
    }

    public static final void showDownloadProgress(Context context, Handler handler) {
        ProgressDialog p = new ProgressDialog(context);
        p.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        p.setMessage(context.getString(R.string.downloadapk));
        p.show();
        new ApkDownloadThread(context, p, handler).start();
    }
}
