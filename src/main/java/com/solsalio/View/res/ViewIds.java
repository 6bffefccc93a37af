/*
 * Resolves the ad layouts' view ids by resource name through ResourceUtil, with one getter per
 * view and all of them sharing find.
 */
package com.solsalio.View.res;

import android.content.Context;

import com.solsalio.util.ResourceUtil;

/**
 * View ids of the app's package, looked up by name (0 when missing).
 */
public final class ViewIds {
	public static int getTitleId(Context context) {
		return find(context, "exchange_title");
	}

	public static int getPriceId(Context context) {
		return find(context, "exchange_price");
	}

	public static int getDescId(Context context) {
		return find(context, "exchange_des");
	}

	public static int getIconId(Context context) {
		return find(context, "exchange_icon");
	}

	/**
	 * exchange_developer, and exchange_app_name in the next getter, are also looked up by
	 * ViewResources.IdLookup, so both classes return the same ids for them.
	 */
	public static int getDeveloperId(Context context) {
		return find(context, "exchange_developer");
	}

	public static int getNameId(Context context) {
		return find(context, "exchange_app_name");
	}

	public static int getSummaryId(Context context) {
		return find(context, "exchange_summary");
	}

	public static int getFlipperId(Context context) {
		return find(context, "exchange_flipper");
	}

	public static int getBannerImageId(Context context) {
		return find(context, "exchange_banner_image");
	}

	public static int getItemIconId(Context context) {
		return find(context, "exchange_item_icon");
	}

	public static int getListViewId(Context context) {
		return find(context, "exchange_list");
	}

	public static int getPrevButtonId(Context context) {
		return find(context, "exchange_prev");
	}

	public static int getNextButtonId(Context context) {
		return find(context, "exchange_next");
	}

	/**
	 * ResourceUtil is initialised with the caller's context on every lookup, so the getters need
	 * no particular call order and none needs setup beforehand.
	 */
	private static int find(Context context, String name) {
		ResourceUtil.init(context);
		return ResourceUtil.getId(name);
	}
}
