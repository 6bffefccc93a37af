/*
 * Creates a WebView that fills the screen and fades it in over 300 ms. It then waits for
 * LandingAnimationListener to call onAnimationFinished before loading the page.
 */
package com.solsalio.View;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;

/**
 * Shows the landing page at the extra "url" in a WebView. The view fades in first; the page is
 * loaded once that animation finishes. Load errors are toasted by LandingWebViewClient.
 */
public final class LandingWebViewActivity extends Activity {
	private WebView webView;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.webView = new WebView(this);
		// The client is set before any load, so it sees the errors of the page.
		this.webView.setWebViewClient(new LandingWebViewClient(this));
		setContentView(this.webView);
		Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setDuration(300);
		fadeIn.setAnimationListener(new LandingAnimationListener(this));
		this.webView.startAnimation(fadeIn);
	}

	/**
	 * The url is read from the intent only here, after the fade, not when the activity is created.
	 */
	final void onAnimationFinished() {
		this.webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
