/*
 * Resolves the flipper item and list item layouts by name through ResourceUtil. Every lookup first
 * initialises ResourceUtil with the given context.
 */
package com.solsalio.View.res;

import android.content.Context;

import com.solsalio.util.ResourceUtil;

/**
 * Layout resources of the app's package, looked up by name (0 when missing).
 */
public final class Layouts {
	public static int getFlipperItemLayout(Context context) {
		return find(context, "exchange_flipper_item");
	}

	public static int getListItemLayout(Context context) {
		return find(context, "exchange_list_item");
	}

	private static int find(Context context, String name) {
		ResourceUtil.init(context);
		return ResourceUtil.getLayout(name);
	}
}
