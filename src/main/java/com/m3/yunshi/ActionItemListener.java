/*
 * Handles taps in Main's share dialog: rows 0, 1 and 2 each pass the activity and the trimmed
 * fortune text from resultText to a different helper call, and any other row is ignored.
 */
package com.m3.yunshi;

import android.view.View;
import android.widget.AdapterView;

final class ActionItemListener implements AdapterView.OnItemClickListener {
	final Main activity;
	ActionItemListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent,
			View v, int position, long id) {
		switch (position) {
		case 0:
			com.umeng.api.c.a_2.b(activity, activity.resultText.getText().toString().trim());
			break;
		case 1:
			com.umeng.api.c.a_2.c(activity, activity.resultText.getText().toString().trim());
			break;
		case 2:
			com.umeng.api.c.a_2.a(activity, activity.resultText.getText().toString().trim());
			break;
		default:
			break;
		}

	}
}
