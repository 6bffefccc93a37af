/*
 * The constructor posts an ongoing notification keyed by the ad's id and starts a thread that
 * executes run. run copies the file in 4 KB chunks, then posts back to the main thread to cancel
 * that notification and, on success, open the installer. A failed download only removes the
 * notification.
 */
package com.solsalio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsalio.model.AdItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Starts at construction: downloads the app at url to external storage on its own thread,
 * with a notification (ticker, title, text, under the ad's id) while it runs, then hands the
 * file to the installer. adType and the last int are not used here.
 */
public final class ApkDownloader implements Runnable {
	private final Context context;
	private final String url;
	private final AdItem item;
	private final NotificationManager notificationManager;

	public ApkDownloader(Context context, String url, String ticker,
			String title, String text, AdItem item, int adType, int index) {
		this.context = context;
		this.url = url;
		this.item = item;
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(ticker).setContentTitle(title).setContentText(text)
				.setOngoing(true).build();
		// Downloads of two ads with the same id share one notification, and the first to finish
		// removes it.
		this.notificationManager.notify(item.id, notification);
		new Thread(this).start();
	}

	@Override
	public void run() {
		// The file is named after the url's last path segment, so a url ending in /app.apk saves
		// app.apk at the storage root and overwrites any earlier file of that name.
		File file = new File(Environment.getExternalStorageDirectory(),
				Uri.parse(this.url).getLastPathSegment());
		try {
			InputStream in = new URL(this.url).openStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// out is closed before in, and both are closed even when a read or a write throws.
				out.close();
				in.close();
			}
		} catch (Exception e) {
			Log.w(AppConfig.LOG_TAG, "download failed: " + this.url + " " + e);
			// null tells the main-thread step to skip the installer.
			file = null;
		}
		final File apk = file;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notificationManager.cancel(item.id);
				if (apk != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk),
							"application/vnd.android.package-archive");
					// NEW_TASK is needed because context may not be an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});
	}
}
