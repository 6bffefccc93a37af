/*
 * Moves a ListAdView one page back through NextClickListener.showPage.
 */
package com.solsalio.View;

import android.view.View;

/**
 * Shows the previous page of a ListAdView: visibleCount ads starting visibleCount before the
 * current page (adData.position); on the first page nothing changes.
 */
final class PrevClickListener implements View.OnClickListener {
	final ListAdView holder;

	PrevClickListener(ListAdView listAdView) {
		this.holder = listAdView;
	}

	@Override
	public final void onClick(View view) {
		ListAdView list = this.holder;
		if (list.adData.position == 0) {
			return;
		}
		// The start is clamped at 0: at position 3 with visibleCount 5, the previous page starts
		// at 0, not at -2.
		NextClickListener.showPage(list, Math.max(0, list.adData.position - list.visibleCount));
	}
}
