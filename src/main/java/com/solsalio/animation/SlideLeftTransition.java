/*
 * A 300 ms TranslateAnimation whose offsets are fractions of the view's own width, so the same
 * object works for any view size.
 */
package com.solsalio.animation;

import android.view.animation.TranslateAnimation;

/**
 * Slides the view one own width to the left in 300 ms.
 */
public final class SlideLeftTransition extends TranslateAnimation {
	public SlideLeftTransition(AnimationDirection direction) {
		// OUT, the only direction: from its place (0) to -1 width.
		super(RELATIVE_TO_SELF, 0.0F, RELATIVE_TO_SELF, -1.0F, RELATIVE_TO_SELF, 0.0F,
				RELATIVE_TO_SELF, 0.0F);
		setDuration(300);
	}
}
