/*
 * Resolves the flipper's in and out animation ids by name with Resources.getIdentifier directly,
 * not through ResourceUtil.
 */
package com.solsalio.View.res;

import android.content.Context;

/**
 * Animation resources of the app's package, looked up by name (0 when missing).
 */
public final class Animations {
	public static int getInAnimation(Context context) {
		return find(context, "exchange_flipper_in");
	}

	public static int getOutAnimation(Context context) {
		return find(context, "exchange_flipper_out");
	}

	/**
	 * The type "anim" limits the search to animation resources in the app's own package.
	 */
	private static int find(Context context, String name) {
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}
}
