package com.solsalio.View;

import android.view.View;

import com.solsalio.View.res.Layouts;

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
		int start = Math.max(0, list.adData.position - list.visibleCount);
		list.adData.position = start;
		new AdListController(list.listView, list.context,
				Layouts.getListItemLayout(list.context), false, list.adData.items.subList(
						start, Math.min(start + list.visibleCount, list.adData.getCount())),
				list.count);
	}
}
