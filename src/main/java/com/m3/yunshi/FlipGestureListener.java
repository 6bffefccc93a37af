/*
 * Turns horizontal flings on Main into a switch between today's and tomorrow's fortune, animating
 * the view flipper in the direction of the fling. Only onFling consumes events; the other
 * callbacks return false or do nothing. Each accepted fling displays the day named by Main.mode
 * and then sets mode to the other day, the same contract setMode keeps.
 */
package com.m3.yunshi;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

final class FlipGestureListener implements GestureDetector.OnGestureListener{
	
	final Main activity;
	
	FlipGestureListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		final ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.flipper);
		// A fling counts when the finger ends more than 50 pixels left of where it started and has
		// nonzero horizontal speed; shorter or vertical flings fall through to the rightward test
		// and then return false.
		if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_left_out));
			flipper.showPrevious();
			if(activity.mode==1){
				activity.refreshDisplay(1);
				activity.mode +=1;
			}else if(activity.mode ==2){
				activity.refreshDisplay(2);
				activity.mode -=1;
			}
			return true;
		} else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_right_out));
			if(activity.mode==2){
				activity.refreshDisplay(2);
				activity.mode -=1;
			}else if(activity.mode ==1){
				activity.refreshDisplay(1);
				activity.mode +=1;
			}
			flipper.showNext();
			return true;
		}
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
