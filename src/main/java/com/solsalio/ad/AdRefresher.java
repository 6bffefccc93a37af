/*
 * A one-shot timer: start schedules run on the main looper, and run forwards to the listener's
 * switchAd.
 */
package com.solsalio.ad;

import android.os.Handler;
import android.os.Looper;

import com.solsalio.View.FlipperAdView;

/**
 * Calls switchAd once, FlipperAdView.defaultDelay seconds after start(), on the main thread
 * (switchAd changes views). Each switchAd starts the next refresher.
 */
public final class AdRefresher implements Runnable {
	private final FlipListener listener;

	public AdRefresher(FlipListener listener) {
		this.listener = listener;
	}

	public final void start() {
		// With defaultDelay 5 the delay is 5000 ms; the long multiply keeps a large delay from
		// overflowing an int.
		new Handler(Looper.getMainLooper()).postDelayed(this,
				FlipperAdView.defaultDelay * 1000L);
	}

	@Override
	public final void run() {
		this.listener.switchAd();
	}
}
