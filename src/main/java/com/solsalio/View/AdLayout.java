/*
 * Draws contentView shifted by trackX and trackY, and plays transition on each toggle. initLayout
 * reads the content's size and wires the button, so it must run after toggleButton and contentView
 * are set; transition and callback must be set before the first toggle. Touches on the button pass
 * through a GestureDetector into CurtainGestureListener, and the touch listener here only adds the
 * toggle for a drag released while TRACKING. A toggle resets the offsets and picks the
 * interpolator by direction; finish then sets visibility, the shade, READY and the callback.
 */
package com.solsalio.View;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.solsalio.data.AdData;

/**
 * A curtain: touching toggleButton opens or closes contentView with the transition. A tap or a
 * fling toggles; a drag moves the content (CurtainGestureListener sets trackX/trackY) and toggles
 * when the finger lifts. The content slides as the transition says when it closes and the same
 * slide backwards when it opens; the shade shows while it is open. The CurtainCallback is told
 * when it has opened or closed, and the listeners get the transition's events.
 */
public final class AdLayout extends RelativeLayout {
	/**
	 * Starts READY, and finish always returns it to READY; the touch listener toggles on release
	 * only while it is TRACKING.
	 */
	CurtainState state = CurtainState.READY;
	// Whether the content was visible when the touch went down.
	boolean contentVisible;
	// 1 is vertical
	int orientation = 1;
	// 0: curtain at the top, closed by dragging up; 1: at the bottom, closed by dragging down
	int gravity;
	float velocity;
	float trackX;
	float trackY;
	/**
	 * These hold the content's current width and height, refreshed on every layout pass, so the
	 * drag range follows size changes.
	 */
	float maxTrackX;
	float maxTrackY;
	/**
	 * The runnable is posted rather than run at once, so the toggle happens after the current
	 * touch event has been dispatched.
	 */
	final Runnable animationRunnable = new Runnable() {
		@Override
		public void run() {
			toggle();
		}
	};
	public View toggleButton;
	public View contentView;
	public View shade;
	/**
	 * Every toggle forwards start, repeat and end to each of these listeners in list order; on
	 * end, this happens after finish.
	 */
	public final List<Animation.AnimationListener> listeners = new ArrayList<Animation.AnimationListener>();
	private CurtainCallback callback;
	private Animation transition;

	/**
	 * mode 0 puts the curtain at the top, any other at the bottom. The ads themselves are shown
	 * by the caller's content, so adData is not kept.
	 */
	public AdLayout(Context context, int mode, AdData adData) {
		super(context);
		this.gravity = mode == 0 ? 0 : 1;
	}

	/**
	 * Limits value to the range: clamp(130, 0, 100) gives 100, and clamp(-5, 0, 100) gives 0.
	 */
	static float clamp(float value, float min, float max) {
		return value < min ? min : (value > max ? max : value);
	}

	public final void setCurtainCallback(CurtainCallback callback) {
		this.callback = callback;
	}

	public final void setTransition(Animation transition) {
		this.transition = transition;
	}

	/**
	 * Called once toggleButton and contentView are added: touches on the button go to the
	 * gesture listener.
	 */
	public final void initLayout() {
		final GestureDetector detector = new GestureDetector(getContext(),
				new CurtainGestureListener(this));
		this.toggleButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The detector sees each event first, so any state change the gesture listener
				// makes for this event is visible to the check below.
				boolean handled = detector.onTouchEvent(event);
				// A drag that ends without a fling toggles as well.
				int action = event.getAction();
				if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
						&& state == CurtainState.TRACKING) {
					post(animationRunnable);
				}
				// The detector's verdict is returned; if the detector does not handle ACTION_DOWN,
				// the button gets no further events of that gesture.
				return handled;
			}
		});
		updateLayout();
	}

	/**
	 * Takes the content's current size as the distance a drag can move it.
	 */
	public final void updateLayout() {
		this.maxTrackX = this.contentView.getWidth();
		this.maxTrackY = this.contentView.getHeight();
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateLayout();
	}

	@Override
	protected final boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// Only contentView is shifted; the button and the shade draw where the layout put them.
		if (child != this.contentView) {
			return super.drawChild(canvas, child, drawingTime);
		}
		canvas.save();
		canvas.translate(this.trackX, this.trackY);
		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return result;
	}

	private void toggle() {
		// The direction comes from where the touch began: content that was visible when the touch
		// went down means this toggle closes it.
		final boolean open = !this.contentVisible;
		this.trackX = 0.0F;
		this.trackY = 0.0F;
		// The content is made visible even when closing, so the closing slide is seen before
		// finish hides it.
		this.contentView.setVisibility(View.VISIBLE);
		// Opening plays the transition backwards: input 0.0 maps to 1.0, so the content starts at
		// the transition's end, out of sight, and finishes at its own place. Closing runs forwards
		// at constant speed.
		this.transition.setInterpolator(open ? new Interpolator() {
			@Override
			public float getInterpolation(float input) {
				return 1.0F - input;
			}
		} : new LinearInterpolator());
		this.transition.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				for (Animation.AnimationListener listener : listeners) {
					listener.onAnimationStart(animation);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				for (Animation.AnimationListener listener : listeners) {
					listener.onAnimationRepeat(animation);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				finish(open);
				for (Animation.AnimationListener listener : listeners) {
					listener.onAnimationEnd(animation);
				}
			}
		});
		this.contentView.startAnimation(this.transition);
	}

	private void finish(boolean open) {
		this.contentView.setVisibility(open ? View.VISIBLE : View.GONE);
		if (this.shade != null) {
			this.shade.setVisibility(open ? View.VISIBLE : View.GONE);
		}
		this.state = CurtainState.READY;
		invalidate();
		// The callback runs after visibility and state are settled, so it sees the final state.
		if (open) {
			this.callback.onOpen(this);
		} else {
			this.callback.onClose(this);
		}
	}
}
