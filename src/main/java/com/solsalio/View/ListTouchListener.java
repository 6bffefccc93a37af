/*
 * Records where each touch went down. On the matching up, the touch counts as a tap only if
 * neither axis moved more than the controller's thresholdPx, and the row under the up point picks
 * the ad from controller.items.
 */
package com.solsalio.View;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.solsalio.model.AdItem;

/**
 * A tap on a row of the controller's list (the finger goes up within thresholdPx of where it
 * went down) opens that ad's DownloadDialog; every other touch goes on to the list.
 */
final class ListTouchListener implements View.OnTouchListener {
	final AdListController controller;

	private float downX;

	private float downY;

	ListTouchListener(AdListController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
			this.downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(event.getX() - this.downX) <= this.controller.thresholdPx
				&& Math.abs(event.getY() - this.downY) <= this.controller.thresholdPx) {
			int position = this.controller.listView.pointToPosition(
					(int) event.getX(), (int) event.getY());
			if (position != AdapterView.INVALID_POSITION) {
				AdItem item = (AdItem) this.controller.items.get(position);
				DownloadDialog.buildDialog(this.controller.context, item, position,
						this.controller.listType).show();
				return true;
			}
		}
		return false;
	}
}
