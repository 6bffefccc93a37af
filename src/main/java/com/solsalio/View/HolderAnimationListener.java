/*
 * When the DetailView's animation ends, hides the loading image and shows the detail scroll view,
 * both looked up by id in the holder's root view.
 */
package com.solsalio.View;

import android.view.View;
import android.view.animation.Animation;

final class HolderAnimationListener implements Animation.AnimationListener {
	final DetailView holder;

	HolderAnimationListener(DetailView detailView) {
		this.holder = detailView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Start and repeat are ignored, so the swap happens only once the animation finishes.
		this.holder.rootView.findViewById(ViewResources.IdLookup
				.loadingImageId(this.holder.context)).setVisibility(View.GONE);
		this.holder.rootView.findViewById(ViewResources.IdLookup
				.detailScrollId(this.holder.context)).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
