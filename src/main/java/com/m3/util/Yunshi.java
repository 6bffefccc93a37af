/*
 * Application class holding app-wide static state; names backs YunshiListAdapter.
 */
package com.m3.util;

import android.app.Application;

public final class Yunshi extends Application {
    public static boolean enabled = true;
    public static String[] names = null;
}
