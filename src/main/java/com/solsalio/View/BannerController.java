/*
 * Requests ad data as soon as it is built and registers itself as the callback. When a non-zero
 * result arrives, it fills the list through an AdListController using the banner layout and starts
 * an AdLoader over the same items. Unless the banner height is fixed, it then resizes the header
 * container to fit the rows it shows.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsalio.data.AdCallback;
import com.solsalio.data.AdData;
import com.solsalio.data.AdLoader;
import com.solsalio.util.AppConfig;
import com.solsalio.util.DimensionUtil;
import com.solsalio.util.ResourceUtil;

public final class BannerController implements AdCallback {

	private AdData dataSource;

	private ListView listView;

	private Context context;

	public int pageSize = 8;

	private View bannerView;

	public BannerController(Context context, View header,
			ListView listView, AdData dataSource) {
		this.bannerView = header;
		this.context = context;
		this.listView = listView;
		this.dataSource = dataSource;
		// The request goes out from inside the constructor, so every field is assigned first
		// because onDataReceived reads them.
		this.dataSource.request(this.context, this);
	}

	@Override
	public final void onDataReceived(int i) {

		// A zero result is ignored, leaving the list and the container untouched.
		if (i != 0) {
			ResourceUtil.init(this.context);
			int layout = ResourceUtil
					.getLayout("exchange_container_banner");
			new AdListController(
					this.listView, this.context, layout, false,
					this.dataSource.items, 8);

			AdLoader loader = new AdLoader(0, this.context,
					this.dataSource.items, this.pageSize, 1, 0);
			loader.start();
			int height = 0;
			// The row count is the smaller of the item count and AppConfig.maxBannerCount; for
			// example, 5 items with a maximum of 3 gives 3.
			if (AppConfig.maxBannerCount > this.dataSource.getCount()) {
				height = this.dataSource.getCount();
			} else {
				height = AppConfig.maxBannerCount;
			}

			// size the container to the number of shown rows
			if (AppConfig.fixedBannerHeight == false) {
				ViewGroup.LayoutParams params = this.bannerView
						.getLayoutParams();
				// Each row takes bannerItemHeight plus one dp; for example, 3 rows at 40 dp give
				// 123 dp, which is then converted to pixels.
				params.height = DimensionUtil.dpToPx(
						height * (AppConfig.bannerItemHeight + 1),
						this.context);
				this.bannerView.setLayoutParams(params);
			}
		}
	}

}
