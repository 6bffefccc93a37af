/*
 * Receives its ads through the static pearl field rather than the intent, so the field outlives
 * any one activity instance.
 */
package com.solsalio.View;

import android.app.Activity;

import com.solsalio.data.AdData;

/**
 * Opened by DownloadClickListener for a pager ad: the pager's ads come in pearl, which must be set
 * before the activity starts, and the ad's index in the extra "position".
 */
public final class PearlCurtainActivity extends Activity {
	public static AdData pearl;
}
