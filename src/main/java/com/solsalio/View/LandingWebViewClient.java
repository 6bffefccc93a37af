package com.solsalio.View;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class LandingWebViewClient extends WebViewClient {
	final LandingWebViewActivity activity;

	LandingWebViewClient(final LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(final WebView webView, final int n,
			final String str, final String s) {
		// Only the error description is shown, not the code or the failing URL.
		Toast.makeText(this.activity, "Oh no! " + str, Toast.LENGTH_SHORT)
				.show();
	}
}
