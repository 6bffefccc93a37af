/*
 * Passes touches on the flipper container to Main's shared gesture detector and reports whether
 * the detector consumed them.
 */
package com.m3.yunshi;

import android.view.MotionEvent;
import android.view.View;

final class TouchForwardListener implements View.OnTouchListener {

	final Main activity;

	TouchForwardListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
