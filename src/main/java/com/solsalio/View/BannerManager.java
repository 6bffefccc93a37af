/*
 * Holds one AdData source, creating an empty one when none or null is given. attach builds a
 * BannerController that requests data and fills the given list and container.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsalio.data.AdData;

public final class BannerManager{

	private AdData dataSource;

	ListAdView listController = null;

	FlipperAdView bannerController = null;

	PagerAdView pagerController = null;

	HorizontalAdView footerController = null;

	public BannerManager(AdData dataSource) {
		super();
		if (dataSource == null) {
			this.dataSource = new AdData();
		} else {
			this.dataSource = dataSource;
		}
	}

	public BannerManager() {
		super();
		this.dataSource = new AdData();
	}

	public final void attach(Context context, final ViewGroup container,
			ListView listView) {
		// Each attach call builds a new controller that issues a new request on the shared source.
		new BannerController(context, container, listView, this.dataSource);
	}

}
