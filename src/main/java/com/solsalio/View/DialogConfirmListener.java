/*
 * On OK, sends a download report for the ad and starts its download, then closes the dialog. The
 * report and the download each run on their own thread, so onClick returns at once.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solsalio.data.AdLoader;
import com.solsalio.model.AdItem;
import com.solsalio.util.ApkDownloader;

/**
 * The download dialog's OK: reports the download, downloads the ad's app and closes the dialog.
 */
final class DialogConfirmListener implements View.OnClickListener {
	private final Context context;
	private final AdItem item;
	private final int adType;
	private final int position;
	private final AlertDialog dialog;

	DialogConfirmListener(Context context, AdItem item, int adType, int position,
			AlertDialog dialog) {
		this.context = context;
		this.item = item;
		this.adType = adType;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Action 3 is the download event; source 1 and the row position go into the report
		// unchanged.
		new AdLoader(3, this.context, this.item, this.adType, 1, this.position).start();
		new ApkDownloader(this.context, this.item.url, "正在下载应用",
				"正在下载应用" + this.item.name, "", this.item, this.adType, this.position);
		this.dialog.dismiss();
	}
}
