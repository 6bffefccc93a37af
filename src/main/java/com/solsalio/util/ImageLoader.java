/*
 * Callers construct it and then call start; run opens the url, decodes one bitmap, closes the
 * stream and posts the bitmap to the main looper.
 */
package com.solsalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the image at url on its own thread and shows it in the view on the main thread; on
 * failure the view keeps what it shows.
 */
public final class ImageLoader extends Thread {
	private final ImageView view;
	private final String url;

	public ImageLoader(Context context, ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	/** The flag of HorizontalAdView's call: nothing says what it changes, so it changes nothing. */
	public ImageLoader(Context context, ImageView view, String url, boolean flag) {
		this(context, view, url);
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(this.url).openStream();
			final Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The close sits in finally, so the stream is closed even when decoding throws.
				in.close();
			}
			// decodeStream gives null for data it cannot decode, and then nothing is posted.
			if (bitmap != null) {
				// A Handler on the main looper is needed because views may only be changed on the
				// main thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						view.setImageBitmap(bitmap);
					}
				});
			}
		} catch (Exception e) {
			// This also covers malformed urls and network errors; the thread logs them and ends.
			Log.w(AppConfig.LOG_TAG, "image failed: " + this.url + " " + e);
		}
	}
}
