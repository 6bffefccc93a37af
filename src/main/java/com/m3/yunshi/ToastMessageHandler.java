/*
 * Handler tied to Main that shows a long network-error toast for messages whose what is 2 and
 * ignores every other code.
 */
package com.m3.yunshi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * toast 提示
 */
final class ToastMessageHandler extends Handler {
    private final Main owner;

    ToastMessageHandler(Main paramMain) {
        this.owner = paramMain;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // The no-argument Handler constructor binds to the creating thread's Looper, so the toast
        // is shown on that thread.
        switch (paramMessage.what) {
            case 2:
                Toast.makeText(this.owner, this.owner.getString(R.string.network_error), Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
