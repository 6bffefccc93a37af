/*
 * Requests ad data, creating an empty AdData when null is given. When a non-zero result arrives,
 * it fills the list with highlight-layout rows taken through AdListController.takeAds: all items
 * in portrait, or AppConfig.highlightCount items in landscape. It then starts an AdLoader over the
 * full item list, not just the rows shown.
 */
package com.solsalio.View;

import android.content.Context;
import android.widget.ListView;

import com.solsalio.data.AdCallback;
import com.solsalio.data.AdData;
import com.solsalio.data.AdLoader;
import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;
import com.solsalio.util.DimensionUtil;
import com.solsalio.util.ResourceUtil;

import java.util.List;

public final class HighlightBannerLoader implements AdCallback {

	private AdData dataSource;

	ListView listView;

	Context context;

	private int count;

	public HighlightBannerLoader(Context context, ListView listView,
			AdData dataSource) {
		super();

		this.listView = listView;
		this.context = context;
		this.dataSource = dataSource;

		if (this.dataSource == null) {
			this.dataSource = new AdData();
		}

		this.dataSource.request(this.context, this);
	}

	@Override
	public final void onDataReceived(int i) {

		if (i != 0) {
			// For example, with 10 items and highlightCount 4, takeAds is asked for 10 in portrait
			// and 4 in landscape.
			if (DimensionUtil.isPortrait(this.context)) {
				this.count = this.dataSource.getCount();
			} else {
				this.count = AppConfig.highlightCount;
			}

			List<AdItem> data = AdListController.takeAds(this.count,
					this.dataSource);
			ResourceUtil.init(this.context);
			int layout = ResourceUtil
					.getLayout("exchange_highlight_banner");

			new AdListController(
					this.listView, this.context, layout, false, data, 7);

			AdLoader loader = new AdLoader(0, this.context,
					this.dataSource.items, 7, 1, 0);
			loader.start();
		}
	}
}
