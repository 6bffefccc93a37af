/*
 * Click handler that logs the tap and finishes the list activity it was built with, closing that
 * screen.
 */
package com.solsalio.View;

import android.util.Log;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final ListCurtainActivity activity;

	BackClickListener(ListCurtainActivity listCurtainActivity) {
		this.activity = listCurtainActivity;
	}

	@Override
	public final void onClick(View view) {
		Log.v("exchange", "back clikced. ");
		this.activity.finish();
	}
}
