/*
 * One listener per ad cell. The cell supplies its position when it is touched, so the listener
 * does not need to store a position.
 */
package com.solsalio.View;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solsalio.model.AdItem;

/**
 * A finger lifted on a HorizontalAdView cell opens the DownloadDialog of that cell's ad, with the
 * panel's type. The cell's place in its row is the ad's index, as the row holds one cell per ad.
 */
final class ItemTouchListener implements View.OnTouchListener {
	final HorizontalAdView holder;

	private final AdItem app;

	ItemTouchListener(HorizontalAdView holder, AdItem app) {
		this.holder = holder;
		this.app = app;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// This assumes the cell's parent is a ViewGroup; for the third cell in the row, the
			// index is 2.
			int index = ((ViewGroup) view.getParent()).indexOfChild(view);
			DownloadDialog.buildDialog(this.holder.context, this.app, index,
					this.holder.count).show();
		}
		// Returns true for every event, including ACTION_DOWN, so the cell keeps receiving the
		// gesture up to ACTION_UP and no other listener sees it.
		return true;
	}
}
