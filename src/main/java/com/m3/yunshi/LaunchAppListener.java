package com.m3.yunshi;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import java.io.File;

final class LaunchAppListener implements View.OnClickListener {

	final Main activity;

	LaunchAppListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The other app counts as installed when its data directory exists; otherwise the user is
		// offered a download.
		String path = "/data/data/com.divination1518";
		File file = new File(path);
		if (file.exists()) {
			PackageManager pm = activity.getPackageManager();

			Intent mainIntent = pm.getLaunchIntentForPackage("com.divination1518");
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
