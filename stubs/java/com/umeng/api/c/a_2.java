// Stand-in for the share library's calls made by ActionItemListener: sign-in services are not
// rebuilt, so each call opens the system's send chooser with the text, titled with its target.
// The targets are the rows of myapparray: b row 0, c row 1, a row 2.
package com.umeng.api.c;

import android.app.Activity;
import android.content.Intent;

public final class a_2 {
    public static void a(Activity activity, String text) {
        share(activity, "其他应用", text);
    }

    public static void b(Activity activity, String text) {
        share(activity, "短信", text);
    }

    public static void c(Activity activity, String text) {
        share(activity, "邮件", text);
    }

    private static void share(Activity activity, String target, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, target));
    }
}
