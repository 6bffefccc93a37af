// Stand-in for the analytics service's agent called by Main, NewYunShi and ModifyYunShi: instead of
// sending session events it logs each one with the activity's name.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public final class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    public static void init(Context context) {
        log("init", context);
    }

    public static void configure(Context context) {
        log("configure", context);
    }

    public static void setup() {
        Log.i(TAG, "setup");
    }

    public static void onResume(Context context) {
        log("onResume", context);
    }

    public static void onPause(Context context) {
        log("onPause", context);
    }

    private static void log(String event, Context context) {
        Log.i(TAG, event + " " + context.getClass().getSimpleName());
    }
}
