/*
 * Closes the given download dialog on click and does nothing else, so no report is sent and no
 * download starts.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DialogCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
