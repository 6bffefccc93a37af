/*
 * Two static helpers that read display metrics and configuration from the given context's
 * resources.
 */
package com.solsalio.util;

import android.content.Context;
import android.content.res.Configuration;

public final class DimensionUtil {

	public static int dpToPx(int dp, Context context) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 61 dp at density 1.5 is 91.5,
		// which gives 92.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
