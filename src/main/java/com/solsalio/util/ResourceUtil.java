/*
 * Resolves resource ids through Resources.getIdentifier against the package's own resources, which
 * init caches in static fields shared by every caller.
 */
package com.solsalio.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Resources of the app's package by name; init must have run with a context of the app.
 * Unknown names give 0.
 */
public final class ResourceUtil {
	private static Resources resources;
	private static String packageName;

	/**
	 * Until init runs, resources is null and every getter throws NullPointerException.
	 */
	public static void init(Context context) {
		resources = context.getResources();
		packageName = context.getPackageName();
	}

	public static int getLayout(String name) {
		return resources.getIdentifier(name, "layout", packageName);
	}

	public static int getId(String name) {
		return resources.getIdentifier(name, "id", packageName);
	}

	public static int getDrawable(String name) {
		return resources.getIdentifier(name, "drawable", packageName);
	}
}
