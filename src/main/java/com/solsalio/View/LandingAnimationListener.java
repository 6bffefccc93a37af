/*
 * Passes an animation's end to the activity's onAnimationFinished; start and repeat events are
 * ignored.
 */
package com.solsalio.View;

import android.view.animation.Animation;

final class LandingAnimationListener implements Animation.AnimationListener {
	final LandingWebViewActivity activity;

	LandingAnimationListener(final LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.activity.onAnimationFinished();
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
