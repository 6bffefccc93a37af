/*
 * Positive button of the download prompt: starts DialogUtil's download progress on the owning Main
 * activity, passing Main's shared handler.
 */
package com.m3.yunshi;

import android.content.DialogInterface;

import com.m3.util.DialogUtil;

final class ConfirmListener implements DialogInterface.OnClickListener {

	final LaunchAppListener owner;

	ConfirmListener(final LaunchAppListener launchAppListener) {
		this.owner = launchAppListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DialogUtil.showDownloadProgress(owner.activity, owner.activity.handler);
	}
}
