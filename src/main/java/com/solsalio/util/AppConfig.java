/*
 * Mutable static settings read by the ad views, plus formatters for sizes and prices. The fields
 * are plain statics, so a change applies to every later read anywhere in the library.
 */
package com.solsalio.util;

/**
 * The ad library's switches and sizes (sizes in dip), and the ad server's address.
 */
public final class AppConfig {
	/**
	 * The tag used by the library's Log.w calls for failed requests and downloads.
	 */
	public static final String LOG_TAG = "exchange";

	/** The ad server: ads.json, images and apps, and /report. */
	public static String serverUrl = "http://localhost";

	/** Most rows that a banner list is sized for. */
	public static int maxBannerCount = 5;

	/** When false, the banner container is sized to its rows. */
	public static boolean fixedBannerHeight = true;

	public static int bannerItemHeight = 60;

	/** Rows of the highlight list in landscape. */
	public static int highlightCount = 3;

	public static boolean showSize = true;

	public static boolean showPrice = true;

	/** Toggle buttons of the curtain panels span the width. */
	public static boolean fullWidth = true;

	public static int buttonHeight = 30;

	/** Curtain panels darken what is behind them while open. */
	public static boolean showShade = true;

	/** Bytes as megabytes: 2306867 gives "2.2M". */
	public static String formatSize(int size) {
		// 1048576 is 1024 × 1024; any size below 52429 bytes prints "0.0M".
		return String.format("%.1fM", size / 1048576f);
	}

	/** 0 gives "免费", else the price in yuan: 1.5 gives "￥1.50". */
	public static String formatPrice(float price) {
		// Only exactly 0 counts as free; a price of 0.001 gives "￥0.00".
		return price == 0 ? "免费" : String.format("￥%.2f", price);
	}
}
