/*
 * A TextView whose only change is isFocused, so a marquee set on it runs without the view holding
 * real focus.
 */
package com.solsalio.View;

import android.content.Context;
import android.widget.TextView;

/**
 * The title of a HorizontalAdView cell. A marquee scrolls only on a focused view, so this one
 * always reports itself focused and its title keeps scrolling.
 */
final class TitledTextView extends TextView {

	TitledTextView(HorizontalAdView owner, Context context) {
		super(context);
	}

	@Override
	public final boolean isFocused() {
		return true;
	}
}
