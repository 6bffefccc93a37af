/*
 * On click, starts an AdLoader for the DetailView's item and ad type, then starts an ApkDownloader
 * for the item's url with a title built from the item's name.
 */
package com.solsalio.View;

import android.view.View;

import com.solsalio.data.AdLoader;
import com.solsalio.model.AdItem;
import com.solsalio.util.ApkDownloader;

final class DownloadButtonListener implements View.OnClickListener {
	final DetailView holder;

	private final AdItem app;

	DownloadButtonListener(DetailView holder, AdItem app) {
		this.holder = holder;
		this.app = app;
	}

	@Override
	public final void onClick(View view) {
		AdLoader loader = new AdLoader(3, this.holder.activity, this.app,
				this.holder.adType, 2, 0);
		loader.start();
		new ApkDownloader(this.holder.activity, this.app.url, "正在下载应用",
				"正在下载应用" + this.app.name, "", this.app, this.holder.adType,
				0);
	}
}
