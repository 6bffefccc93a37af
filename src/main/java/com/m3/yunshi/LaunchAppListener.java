package com.m3.yunshi;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

final class LaunchAppListener implements View.OnClickListener {

	final Main activity;

	LaunchAppListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The other app counts as installed when the package manager gives its launch intent;
		// otherwise the user is offered a download.
		PackageManager pm = activity.getPackageManager();

		Intent mainIntent = pm.getLaunchIntentForPackage("com.divination1518");
		if (mainIntent != null) {
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(mainIntent);
		} 
		else {
			new AlertDialog.Builder(activity).setTitle(R.string.note)
					.setMessage(R.string.download_message).setPositiveButton(
							R.string.yes, new ConfirmListener(this)).setNegativeButton(
							R.string.no, new CancelListener(this)).show();
		}
	}
}
