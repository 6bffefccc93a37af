/*
 * Wraps a ListView of ad entries: the constructor copies the given entries into its own list,
 * drops each entry whose type is 1, and binds the rest to the ListView through an ItemListAdapter.
 * takeAds is the static helper for cutting the first n entries out of an AdData before building a
 * controller.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.solsalio.data.AdData;
import com.solsalio.ad.AdScrollListener;
import com.solsalio.model.AdItem;

public final class AdListController {
	public List items;
	public AdScrollListener adListener = null;
	View footerView;
	ListView listView;
	Context context;
	View.OnTouchListener touchListener;
	boolean showIcon;
	int pendingCount = 0;
	boolean autoRefresh = true;
	int itemLayoutId;
	int listType;
	int thresholdPx = 150;
	int scrollOffset;
	int gap;
	int padding;

	public AdListController(final ListView listView, final Context context,
			final int itemLayoutId, final boolean showIcon, final List items,
			final int listType) {
		this.touchListener = new ListTouchListener(this);
		this.listView = listView;
		this.itemLayoutId = itemLayoutId;
		this.context = context;
		this.showIcon = showIcon;
		this.listType = listType;
		this.items = new ArrayList();
		// Each element is cast to AdItem, so a list holding anything else fails here with a
		// ClassCastException.
		for (int i = 0; i < items.size(); ++i) {
			this.items.add((AdItem) items.get(i));
		}
		removeHiddenAds(this.items);
		listView.setAdapter(new ItemListAdapter(context,
				this.items, itemLayoutId, showIcon));
		listView.setItemsCanFocus(true);
		listView.setOnTouchListener(this.touchListener);
	}

	public static List takeAds(final int n, final AdData adData) {
		final List list = new ArrayList();
		// Clamps n to the available count: n=5 with 3 entries copies 3; n of 0 or less gives an
		// empty list.
		final int count = (n > adData.getCount()) ? adData.getCount() : n;
		for (int i = 0; i < count; ++i) {
			list.add(adData.items.get(i));
		}
		return list;
	}

	private static void removeHiddenAds(final List list) {
		// Walks backwards so removing index i never shifts an index still to be visited.
		for (int i = list.size() - 1; i >= 0; --i) {
			if (((AdItem) list.get(i)).type == 1) {
				list.remove(i);
			}
		}
	}
}
