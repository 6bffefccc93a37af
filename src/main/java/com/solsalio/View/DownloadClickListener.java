/*
 * Handles clicks on a pager ad by reading the pager's current item and acting on its actionType.
 * It either downloads an APK, opens the landing page activity with the url, opens the url in a
 * viewer, or launches PearlCurtainActivity at the current position. Each branch also starts an
 * AdLoader.
 */
package com.solsalio.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solsalio.data.AdLoader;
import com.solsalio.model.AdItem;
import com.solsalio.util.ApkDownloader;

final class DownloadClickListener implements View.OnClickListener {

	final PagerAdView holder;

	private final AdItem app;

	DownloadClickListener(PagerAdView holder, AdItem app) {
		this.holder = holder;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		// The action is chosen from the pager's current item; only the final branch passes the
		// constructor's item to its AdLoader.
		AdItem item = this.holder.pearl.getCurrentItem();
		// 1: download, 2/4: landing page, 3: download and open the url, else: show details
		if (item.actionType == 1) {
			new AdLoader(3, this.holder.context, item, this.holder.adType, 1,
					0).start();
			new ApkDownloader(this.holder.context, item.url, "下载应用", "正在下载"
					+ item.name, "", item, this.holder.adType, 0);
		} else if ((item.actionType == 2) || (item.actionType == 4)) {
			try {
				new AdLoader(2, this.holder.context, item,
						this.holder.adType, 1, 0).start();
				// Loading the activity class by name can throw ClassNotFoundException; that
				// exception is printed and the page is not opened, although the loader has already
				// started.
				Intent i = new Intent(this.holder.context, Class
						.forName("com.solsalio.View.LandingWebViewActivity"));
				i.putExtra("url", item.url);
				this.holder.context.startActivity(i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else if (item.actionType == 3) {
			new ApkDownloader(this.holder.context, item.url, "下载应用", "正在下载"
					+ item.name, "", item, this.holder.adType, 0);
			new AdLoader(2, this.holder.context, item, this.holder.adType, 1,
					0).start();
			// With no activity able to view this url, startActivity throws
			// ActivityNotFoundException.
			Uri uri = Uri.parse(item.url);
			Intent viewIntent = new Intent(Intent.ACTION_VIEW,
					uri);
			this.holder.context.startActivity(viewIntent);
		} else {
			new AdLoader(2, this.holder.context, this.app, this.holder.adType,
					1, 0).start();
			// The pearl is handed over through a static field, so it must be set before
			// startActivity; only the position travels in the bundle.
			PearlCurtainActivity.pearl = this.holder.pearl;
			Intent intent = new Intent(this.holder.context,
					PearlCurtainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("position", this.holder.pearl.position);
			intent.putExtras(bundle);
			this.holder.context.startActivity(intent);
		}
	}
}
