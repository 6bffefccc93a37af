/*
 * Handles a tap in Main's user list. The create-new entry opens NewYunShi. Any other name loads
 * that user from the database, shows their name, today's fortune and card, saves them as the
 * selected user and closes the dialog. It reads and writes Main's fields directly, so Main's views
 * and dialog must exist before the list can be tapped.
 */
package com.m3.yunshi;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.m3.util.DbUtil;
import com.m3.util.UserInfo;
import com.m3.util.Yunshi;

final class UserSelectListener implements AdapterView.OnItemClickListener {

	final Main activity;

	UserSelectListener(final Main activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		// position indexes Yunshi.names directly, so the list must present names in that array's
		// order.
		String name = Yunshi.names[position].trim();
		// The create-new entry opens NewYunShi with isFirst false, so back there returns here
		// instead of prompting to exit.
		if (name != null && name.equals(activity.getString(R.string.create_new))) {
			Intent intent = new Intent();
			intent.putExtra("isFirst", false);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(activity, NewYunShi.class);
			activity.startActivity(intent);
			activity.dialog.dismiss();
		} else {
			// The result is used without a null check, so every name other than the create-new
			// entry must have a row in the database.
			UserInfo user = DbUtil.getUserByName(activity, name);
			activity.nameText.setText(user.name);
			activity.showDate(user.name, user.birthday, 2);
			// Persisting the choice lets Main.onCreate restore this user on the next start; the
			// display resets to today (mode 2).
			DbUtil.insertSelectedUser(activity, user.name);
			activity.secondModeButton.setBackgroundResource(R.drawable.tomorrow);
			activity.firstModeButton.setBackgroundResource(R.drawable.day);
			activity.modeText.setText(R.string.nowtxt);
			activity.showCardInfo(user.constellation);
			activity.dialog.dismiss();
		}
	}
}
