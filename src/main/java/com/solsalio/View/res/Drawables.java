/*
 * Resolves the banner drawable and the top and bottom button drawables by name through
 * ResourceUtil. It initialises ResourceUtil with the context on each call, so no prior setup is
 * needed.
 */
package com.solsalio.View.res;

import android.content.Context;

import com.solsalio.util.ResourceUtil;

/**
 * Drawable resources of the app's package, looked up by name (0 when missing).
 */
public final class Drawables {
	public static int getBannerDrawable(Context context) {
		return find(context, "exchange_banner");
	}

	public static int getTopButtonDrawable(Context context) {
		return find(context, "exchange_button_top");
	}

	public static int getBottomButtonDrawable(Context context) {
		return find(context, "exchange_button_bottom");
	}

	private static int find(Context context, String name) {
		ResourceUtil.init(context);
		return ResourceUtil.getDrawable(name);
	}
}
