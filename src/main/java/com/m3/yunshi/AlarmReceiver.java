/*
 * Posts the daily fortune notification when the repeating alarm that Main.onStart schedules
 * broadcasts the startAlarm action, and ignores any other action. The notification text combines
 * today's date and weekday. Tapping it reopens Main with a noti extra, so Main.onStart cancels
 * notification id 5 instead of scheduling the alarm again.
 */
package com.m3.yunshi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("startAlarm")) {
			Notification not = new Notification(R.drawable.icon, context
					.getString(R.string.app_name), System.currentTimeMillis());
			not.flags = Notification.FLAG_AUTO_CANCEL;
			Calendar rightNow = Calendar.getInstance();
			int year = rightNow.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so March reads 2 and is printed as 3.
			int month = rightNow.get(Calendar.MONTH) + 1;
			int date = rightNow.get(Calendar.DATE);
			int week = rightNow.get(Calendar.DAY_OF_WEEK);
			String weekStr = "";
			// DAY_OF_WEEK gives Sunday as 1, so Sunday maps to week7 and Monday to week1; the week
			// resources count from Monday.
			switch (week) {
			case 1:
				weekStr = context.getString(R.string.week7);
				break;
			case 2:
				weekStr = context.getString(R.string.week1);
				break;
			case 3:
				weekStr = context.getString(R.string.week2);
				break;
			case 4:
				weekStr = context.getString(R.string.week3);
				break;
			case 5:
				weekStr = context.getString(R.string.week4);
				break;
			case 6:
				weekStr = context.getString(R.string.week5);
				break;
			case 7:
				weekStr = context.getString(R.string.week6);
				break;
			default:
				break;
			}
			String yearDate = year + "-" + month + "-" + date
					+ context.getString(R.string.year) + weekStr;
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The incoming broadcast intent is reused and retargeted to Main, so it still carries
			// the startAlarm action.
			intent.setClass(context, Main.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("noti", true);
			// Request code 5 with FLAG_UPDATE_CURRENT keeps one pending intent and refreshes its
			// extras on each alarm.
			PendingIntent pi = PendingIntent.getActivity(context, 5, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			not.setLatestEventInfo(context, context
					.getString(R.string.app_name),
					context.getString(R.string.todaytxt) + yearDate
							+ context.getString(R.string.yunshitxt), pi);
			not.flags = Notification.FLAG_NO_CLEAR;
			nm.notify(5, not);
			Log.i("addNoti", "addNoti");
			Log.i("firstAlarmReceiver", "firstAlarmReceiver");
		}
	}
}
