/*
 * Negative button of the download prompt; clicking it does nothing beyond letting the dialog
 * close.
 */
package com.m3.yunshi;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

	final LaunchAppListener owner;

	CancelListener(final LaunchAppListener launchAppListener) {
		this.owner = launchAppListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
