/*
 * Holds the ad list and a cursor into it. request replaces the list from the server and resets the
 * cursor, and moveToNext steps the cursor without wrapping. fetch only builds a new list on the
 * worker thread; request changes items and position only inside the runnable it posts to the main
 * thread.
 */
package com.solsalio.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The ads of the ad server's list (AppConfig.serverUrl + "/ads.json", {"ads": [{...}, ...]}, one
 * object per ad with the keys of AdItem's fields; urls may be relative to the list's address).
 * position is the current ad.
 */
public class AdData {
	public List<AdItem> items = new ArrayList<AdItem>();

	public int position = 0;

	public int getCount() {
		return this.items.size();
	}

	public AdItem getCurrentItem() {
		// Throws IndexOutOfBoundsException when items is empty, because position is 0 then.
		return this.items.get(this.position);
	}

	/**
	 * Steps to the next ad; false, staying put, at the last one.
	 */
	public boolean moveToNext() {
		// With 3 ads and position 2, 2 + 1 >= 3, so the method returns false and position stays 2.
		if (this.position + 1 >= this.items.size()) {
			return false;
		}
		this.position++;
		return true;
	}

	/**
	 * Fetches the list on a background thread; on the main thread fills items and calls
	 * onDataReceived with the count, or with 0 on failure (items unchanged).
	 */
	public void request(final Context context, final AdCallback callback) {
		new Thread() {
			@Override
			public void run() {
				// Stays null when fetch throws, and the main-thread runnable reads null as a
				// failure.
				List<AdItem> list = null;
				try {
					list = fetch();
				} catch (Exception e) {
					Log.w(AppConfig.LOG_TAG, "ad list failed: " + e);
				}
				final List<AdItem> result = list;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (result == null) {
							callback.onDataReceived(0);
							return;
						}
						// The list is cleared and refilled in place, so anything holding this
						// items list sees the new ads.
						items.clear();
						items.addAll(result);
						// Reset because the old position may lie past the end of the new list.
						position = 0;
						callback.onDataReceived(result.size());
					}
				});
			}
		}.start();
	}

	private static List<AdItem> fetch() throws Exception {
		URL listUrl = new URL(AppConfig.serverUrl + "/ads.json");
		InputStream in = listUrl.openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// The whole body is buffered and decoded as UTF-8 first; bad JSON or a missing "ads" key
		// throws, and the request then fails.
		JSONArray ads = new JSONObject(out.toString("UTF-8")).getJSONArray("ads");
		List<AdItem> list = new ArrayList<AdItem>();
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.getJSONObject(i);
			AdItem item = new AdItem();
			// The opt getters give 0, "" or false for a missing key instead of throwing, so one
			// incomplete ad does not fail the whole list.
			item.id = ad.optInt("id");
			item.type = ad.optInt("type");
			item.actionType = ad.optInt("actionType");
			item.name = ad.optString("name");
			item.title = ad.optString("title");
			item.summary = ad.optString("summary");
			item.desc = ad.optString("desc");
			item.description = ad.optString("description");
			item.developer = ad.optString("developer");
			item.price = (float) ad.optDouble("price", 0);
			item.size = ad.optInt("size");
			item.installed = ad.optBoolean("installed");
			item.buttonText = ad.optString("buttonText");
			// The url keys default to null, so a missing url stays null instead of being resolved
			// into an address.
			item.url = resolve(listUrl, ad.optString("url", null));
			item.iconUrl = resolve(listUrl, ad.optString("iconUrl", null));
			item.imageUrl = resolve(listUrl, ad.optString("imageUrl", null));
			list.add(item);
		}
		return list;
	}

	private static String resolve(URL base, String url) throws Exception {
		// A relative path such as "icons/a.png" is resolved against the directory of the ads.json
		// address; an absolute url stays as it is.
		return url == null ? null : new URL(base, url).toString();
	}
}
