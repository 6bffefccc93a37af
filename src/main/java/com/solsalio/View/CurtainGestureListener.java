/*
 * Turns gesture events into drag state on an AdLayout curtain. A press in READY arms the curtain
 * and makes its content visible, scrolls add up to an offset that is clamped into trackX or trackY
 * before a redraw, and flings or taps post the curtain's animation runnable. It writes the
 * curtain's state, velocity and track fields directly, so it shares those fields with the AdLayout
 * drawing and animation code.
 */
package com.solsalio.View;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class CurtainGestureListener implements GestureDetector.OnGestureListener {

	final AdLayout curtain;

	/**
	 * Running drag offsets, reset on each press and summed from scroll deltas.
	 */
	float offsetY;

	float offsetX;

	CurtainGestureListener(AdLayout adLayout) {
		this.curtain = adLayout;
	}

	public final void setOffset(int x, int y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		boolean handled = false;
		this.offsetY = 0.0F;
		this.offsetX = 0.0F;
		// Only a curtain in READY takes the gesture; in any other state onDown returns false.
		if (this.curtain.state == CurtainState.READY) {
			this.curtain.state = CurtainState.ABOUT_TO_ANIMATE;
			// The prior state is saved before the content is forced visible for dragging.
			this.curtain.contentVisible = this.curtain.contentView.getVisibility() == View.VISIBLE;
			if (!this.curtain.contentVisible) {
				this.curtain.contentView.setVisibility(View.VISIBLE);
			}
			handled = true;
		}
		return handled;
	}

	@Override
	public final boolean onFling(MotionEvent start,
			MotionEvent end, float velocityX, float velocityY) {
		this.curtain.state = CurtainState.FLYING;
		// orientation 1 is vertical
		this.curtain.velocity = this.curtain.orientation != 1 ? velocityX : velocityY;
		this.curtain.post(this.curtain.animationRunnable);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
	}

	@Override
	public final boolean onScroll(MotionEvent start,
			MotionEvent end, float distanceX, float distanceY) {
		float x = 0.0F;
		float y;
		this.curtain.state = CurtainState.TRACKING;
		if (this.curtain.orientation == 1) {
			// Scroll distances are the previous position minus the current one, so subtracting
			// them adds up the finger's movement.
			this.offsetY -= distanceY;
			if (this.curtain.gravity == 0) {
				// Gravity 0 limits travel to between -maxTrackY and 0; for example, an offset of
				// -250 with maxTrackY 200 clamps to -200.
				y = AdLayout.clamp(this.offsetY, -this.curtain.maxTrackY, 0);
			} else {
				y = AdLayout.clamp(this.offsetY, 0, this.curtain.maxTrackY);
			}
		} else {
			this.offsetX -= distanceX;
			if (this.curtain.gravity == 2) {
				x = AdLayout.clamp(this.offsetX, -this.curtain.maxTrackX, 0);
			} else {
				x = AdLayout.clamp(this.offsetX, 0, this.curtain.maxTrackX);
			}
			y = 0.0F;
		}
		// Redraws only when the clamped position actually changes.
		if (x != this.curtain.trackX || y != this.curtain.trackY) {
			this.curtain.trackX = x;
			this.curtain.trackY = y;
			this.curtain.invalidate();
		}
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent event) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		this.curtain.post(this.curtain.animationRunnable);
		return true;
	}
}
