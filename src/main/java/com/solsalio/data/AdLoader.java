/*
 * Builds one report request from its fields and sends it when the thread is started. The response
 * code is read only to complete the request, and failures are logged, not retried.
 */
package com.solsalio.data;

import android.content.Context;
import android.util.Log;

import com.solsalio.model.AdItem;
import com.solsalio.util.AppConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reports one event (action: 0 shown, 2 opened, 3 download) for some ads to the ad server, on
 * its own thread: GET AppConfig.serverUrl + "/report?action=&ids=&adType=&source=&index=".
 */
public final class AdLoader extends Thread {
	private final int action;
	private final List items;
	private final int adType;
	private final int source;
	private final int index;

	public AdLoader(int action, Context context, List items, int adType,
			int source, int index) {
		this.action = action;
		// Copied at construction, so later changes to the caller's list do not alter the report.
		this.items = new ArrayList(items);
		this.adType = adType;
		this.source = source;
		this.index = index;
	}

	public AdLoader(int action, Context context, AdItem item, int adType,
			int source, int index) {
		this(action, context, Collections.singletonList(item), adType, source, index);
	}

	@Override
	public void run() {
		StringBuilder ids = new StringBuilder();
		// The ids become a comma-separated list: ads 4 and 9 give "4,9", and an empty list gives
		// an empty ids value.
		for (Object item : this.items) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(((AdItem) item).id);
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl
					+ "/report?action=" + this.action + "&ids=" + ids + "&adType="
					+ this.adType + "&source=" + this.source + "&index=" + this.index)
					.openConnection();
			// Reading the response code makes the request go out; the response body is never read.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			Log.w(AppConfig.LOG_TAG, "report failed: " + e);
		}
	}
}
