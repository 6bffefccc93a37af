/*
 * Moves a ListAdView one page forward by shifting adData.position and building a new
 * AdListController over that page's slice of adData.items. showPage is shared with
 * PrevClickListener.
 */
package com.solsalio.View;

import android.view.View;

import com.solsalio.View.res.Layouts;

/**
 * Shows the next page of a ListAdView: visibleCount ads starting visibleCount after the current
 * page (adData.position); on the last page nothing changes.
 */
final class NextClickListener implements View.OnClickListener {
	final ListAdView holder;

	NextClickListener(ListAdView listAdView) {
		this.holder = listAdView;
	}

	@Override
	public final void onClick(View view) {
		ListAdView list = this.holder;
		int start = list.adData.position + list.visibleCount;
		if (start >= list.adData.getCount()) {
			return;
		}
		showPage(list, start);
	}

	/**
	 * Makes the page of visibleCount ads from start the current one and lists it.
	 */
	static void showPage(ListAdView list, int start) {
		list.adData.position = start;
		// The slice end is capped at the ad count: with 12 ads, visibleCount 5 and start 10, the
		// page holds only ads 10 and 11.
		new AdListController(list.listView, list.context,
				Layouts.getListItemLayout(list.context), false, list.adData.items.subList(
						start, Math.min(start + list.visibleCount, list.adData.getCount())),
				list.count);
	}
}
