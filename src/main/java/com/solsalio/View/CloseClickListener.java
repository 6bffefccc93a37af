/*
 * Click handler that finishes the DetailView's activity, which must be an Activity for the cast to
 * succeed.
 */
package com.solsalio.View;

import android.app.Activity;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final DetailView holder;

	CloseClickListener(DetailView detailView) {
		this.holder = detailView;
	}

	@Override
	public final void onClick(View view) {
		((Activity) this.holder.activity).finish();
	}
}
