// Stand-in for the feedback service called by Main.onCreate and FeedbackDialogListener: a(Context,
// a_2) turns reply notices on in that kind, a(Context) opens the feedback form, a dialog with a
// text field whose send logs the text.
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

public final class b_2 {
    private static final String TAG = "Feedback";

    public static void a(Context context, a_2 kind) {
        Log.i(TAG, "reply notices on: " + kind);
    }

    public static void a(Context context) {
        final EditText text = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(text)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "sent: " + text.getText().toString());
                    }
                })
                .show();
    }
}
