/*
 * A plain holder of the pager's ads, context and type; its fields stay null or 0 until assigned.
 */
package com.solsalio.View;

import android.content.Context;

import com.solsalio.data.AdData;

/**
 * A pager panel of ads; its DownloadClickListener acts on the current ad of pearl and reports
 * with adType. Nothing builds one.
 */
public final class PagerAdView {
	AdData pearl;
	Context context;
	int adType;
}
