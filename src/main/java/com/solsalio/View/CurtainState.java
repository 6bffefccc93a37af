/*
 * States of one AdLayout touch-to-animation cycle, kept in AdLayout.state.
 */
package com.solsalio.View;

/**
 * What an AdLayout curtain is doing: READY for a touch, ABOUT_TO_ANIMATE after a touch went down,
 * TRACKING a drag, FLYING after a fling.
 */
public enum CurtainState {
	READY, ABOUT_TO_ANIMATE, TRACKING, FLYING
}
