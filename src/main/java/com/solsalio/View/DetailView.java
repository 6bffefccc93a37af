/*
 * A plain holder whose package-private fields the detail page's listeners read; each is null or 0
 * until something assigns it.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.View;

/**
 * The detail page of an ad inside an activity, as its listeners use it: activity (closed by
 * CloseClickListener), adType (reported by DownloadButtonListener), rootView and context (where
 * HolderAnimationListener finds its views). Nothing builds one.
 */
public final class DetailView {
	Context activity;
	int adType;
	View rootView;
	Context context;
}
