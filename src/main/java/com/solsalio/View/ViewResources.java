/*
 * Groups lookups of the ad layouts' view ids by resource name, all through ResourceUtil. Each
 * lookup initialises ResourceUtil with the given context first.
 */
package com.solsalio.View;

import android.content.Context;

import com.solsalio.util.ResourceUtil;

final class ViewResources {

	/**
	 * Ids of the ad layouts' views, looked up by name in the app's package.
	 */
	static final class IdLookup {

		static int listSizeId(Context context) {
			return id(context, "exchange_size");
		}

		static int developerId(Context context) {
			return id(context, "exchange_developer");
		}

		static int appNameId(Context context) {
			return id(context, "exchange_app_name");
		}

		static int descriptionId(Context context) {
			return id(context, "exchange_description");
		}

		static int loadingImageId(Context context) {
			return id(context, "exchange_loading_image");
		}

		static int detailScrollId(Context context) {
			return id(context, "exchange_detail_scroll");
		}

		/**
		 * init runs on every call, so the caller does not need to set up ResourceUtil before using
		 * any of these methods.
		 */
		private static int id(Context context, String name) {
			ResourceUtil.init(context);
			return ResourceUtil.getId(name);
		}
	}
}
