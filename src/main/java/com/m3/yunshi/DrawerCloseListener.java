/*
 * Restores the drawer handle's rounded background when the sliding drawer closes and clears
 * Main.drawerOpen; Main registers it next to an open listener for the same button.
 */
package com.m3.yunshi;

import android.widget.Button;
import android.widget.SlidingDrawer;

final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final Main activity;
	
	private final Button button;
	
	DrawerCloseListener(final Main activity,final Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onDrawerClosed() {
		button.setBackgroundResource(R.drawable.handle_round_bkg);
		activity.drawerOpen = false;
	}
}
