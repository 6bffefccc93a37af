/*
 * When the sliding drawer finishes opening, this listener swaps the handle button's background
 * image and sets Main.drawerOpen. DrawerScrollListener reads that flag.
 */
package com.m3.yunshi;

import android.widget.Button;
import android.widget.SlidingDrawer;

/**
 * 抽屉展开listener
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    private final Button button;
    private final Main owner;

    DrawerOpenListener(Main paramMain, Button paramButton) {
        this.owner = paramMain;
        this.button = paramButton;
    }

    /**
     * Setting drawerOpen here stops the network toasts in DrawerScrollListener.
     */
    @Override
    public final void onDrawerOpened() {
        // The button passed in is the drawer handle whose image marks the open state.
        this.button.setBackgroundResource(R.drawable.drawer_wavemark2);
        this.owner.drawerOpen = true;
    }
}
