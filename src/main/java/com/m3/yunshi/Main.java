/*
 * Main screen showing the selected user's fortune for today or tomorrow, with a constellation card
 * and today's date. onCreate shows the selected user or hands off to NewYunShi, then wires small
 * listener classes that call back into refreshDisplay, setMode and the package-visible fields. The
 * mode field names the day the next fling will show. onStart either clears the daily notification
 * or schedules the alarm that makes AlarmReceiver post it.
 */
package com.m3.yunshi;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.feedback.b_2;
import com.m3.adapter.ImageTextAdapter;
import com.m3.adapter.YunshiListAdapter;
import com.m3.util.DbUtil;
import com.m3.util.DialogUtil;
import com.m3.util.StrokeCounter;
import com.m3.util.UserInfo;

import java.util.Calendar;
import java.util.Locale;

public class Main extends Activity {

	/**
	 * Day the next fling will show: 1 is tomorrow, 2 is today. onCreate displays today and leaves
	 * this at 1.
	 */
	int mode = 1;

	Button firstModeButton, secondModeButton;

	TextView nameText, modeText, resultText;

	private TextView dateText;

	private ImageButton iconButton;

	private TextView summaryText;

	Dialog dialog;

	/**
	 * Cleared by DrawerCloseListener when the drawer closes.
	 */
	boolean drawerOpen = false;

	/**
	 * One detector shared by dispatchTouchEvent and TouchForwardListener, so FlipGestureListener
	 * sees flings wherever they start.
	 */
	final GestureDetector gestureDetector = new GestureDetector(new FlipGestureListener(this));
	
	private AdapterView.OnItemClickListener userListener;
	private AdapterView.OnItemClickListener actionListener;
	
	Handler handler = new ToastMessageHandler(this);
	
	/**
	 * Builds a fortune index from the name's stroke total, the birthday's month and day, and the
	 * given date, then shows the name with the matching database text. Example: strokes 30,
	 * birthday month 5, day 20, date 14 gives 20*(5+30)+14 = 714.
	 */
	private final void showFortune(int month, int date,String name, String birthDay) {
		int total = 0;
		for (char c : name.toCharArray()) {
			total += StrokeCounter.strokeCount(c);
		}
		int a = 0, b = 0;
		// The birthday is stored as year_month_day; b takes the month and a the day. With no
		// birthday both stay 0, and either formula reduces to the date.
		if (birthDay != null) {
			String[] temp = birthDay.split("_");
			b = Integer.parseInt(temp[1]);
			a = Integer.parseInt(temp[2]);
		}
		// Fortune index derived from the name strokes and the birthday, kept within 1030 entries
		int score = 0;
		// A zero stroke total, as with an empty name, uses the month-based formula: with month 6
		// the example becomes 20*(14+5+20+6)+14 = 914.
		if (total == 0) {
			score = a * (date + b + a + month) + date;
		} else {
			score = a * (b + total) + date;
		}
		// Subtracting 1030 until in range wraps large scores, e.g. 2100 to 1070 to 40; exactly
		// 1030 stays.
		while (score > 1030) {
			score -= 1030;
		}
		if (score < 0) {
			score = Math.abs(score);
		}
		// A zero score falls back to the date, so the lookup key is not 0.
		int finalScore = score != 0 ? score : date;
		// A TW default locale takes the text from getFantiName and sets it to size 16; any other
		// locale uses getJiantiName.
		if (Locale.getDefault().getCountry().equalsIgnoreCase("TW")) {
			resultText.setText(name + "   "+ DbUtil.getFantiName(this, String.valueOf(finalScore)).trim());
			resultText.setTextSize(16);
		} else {
			resultText.setText(name + "   "+ DbUtil.getJiantiName(this, String.valueOf(finalScore)).trim());
		}

	}
	/**
	 * ConstellationUtil returns the summary string resource first and the icon drawable second.
	 */
	final void showCardInfo(String signName) {
		int[] signRes = ConstellationUtil.getSignResources(signName);
		summaryText.setText(signRes[0]);
		iconButton.setBackgroundResource(signRes[1]);
	}

	/**
	 * Shows the fortune for mode 1 (day number plus one) or mode 2 (today), then writes today's
	 * date and weekday whatever the mode. Any other mode skips the fortune but still updates the
	 * date.
	 */
	final void showDate(String name, String birthday, int mode) {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH) + 1;
		int date = now.get(Calendar.DATE);
		int week = now.get(Calendar.DAY_OF_WEEK);
		String weekStr = "";
		// Same weekday table as AlarmReceiver: Sunday, value 1, maps to week7.
		switch (week) {
		case 1:
			weekStr = getString(R.string.week7);
			break;
		case 2:
			weekStr = getString(R.string.week1);
			break;
		case 3:
			weekStr = getString(R.string.week2);
			break;
		case 4:
			weekStr = getString(R.string.week3);
			break;
		case 5:
			weekStr = getString(R.string.week4);
			break;
		case 6:
			weekStr = getString(R.string.week5);
			break;
		case 7:
			weekStr = getString(R.string.week6);
			break;
		default:
			break;
		}
		switch (mode) {
		case 1:
			showFortune(month,date+1, name, birthday);
			break;
		case 2:
			showFortune(month,date, name, birthday);
			break;
		default:
			break;
		}
		dateText.setText(year + "-" + month + "-" + date + getString(R.string.year) + weekStr);
	}

	/**
	 * Swaps the day and tomorrow images between the two buttons and sets the caption: mode 1 uses
	 * nextdaytxt, mode 2 nowtxt, other values change nothing.
	 */
	private final void updateModeButtons(int mode) {
		switch (mode) {
		case 1:
			secondModeButton.setBackgroundResource(R.drawable.day);
			firstModeButton.setBackgroundResource(R.drawable.tomorrow);
			modeText.setText(R.string.nextdaytxt);
			break;
		case 2:
			secondModeButton.setBackgroundResource(R.drawable.tomorrow);
			firstModeButton.setBackgroundResource(R.drawable.day);
			modeText.setText(R.string.nowtxt);
			break;
		default:
			break;
		}
	}

	/**
	 * Reloads the user named in nameText and redraws the fortune for the given mode. If no such
	 * user exists it only shows a toast and leaves the screen unchanged.
	 */
	public final void refreshDisplay(int mode) {
		String name = nameText.getText().toString().trim();
		UserInfo user = DbUtil.getUserByName(this, name);

		if (user != null) {
			switch (mode) {
			case 1:
				updateModeButtons(mode);
				break;
			case 2:
				updateModeButtons(mode);
				break;
			default:
				break;
			}
			showDate(user.name, user.birthday, mode);
		} else {
			Toast.makeText(this, R.string.no_pref_exists, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows the given day (1 tomorrow, 2 today) and leaves mode at the other one, which the next
	 * fling shows.
	 */
	final void setMode(int mode) {
		refreshDisplay(mode);
		this.mode = mode == 1 ? 2 : 1;
	}

	/**
	 * Every touch reaches the gesture detector first, with its result ignored, and is then
	 * dispatched normally, so a fling over any child view still flips the day.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Views are bound to the fields before any show method runs, because those methods write to
	 * the fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsAgent.init(this);
		b_2.a(this, com.feedback.a_2.NotificationBar);
		AnalyticsAgent.configure(this);
		AnalyticsAgent.setup();
		setContentView(R.layout.main);
		
		resultText = (TextView)findViewById(R.id.result);
		
		dateText = (TextView) findViewById(R.id.date);

		iconButton = (ImageButton) findViewById(R.id.icon);
		summaryText = (TextView) findViewById(R.id.sum);

		firstModeButton = (Button) findViewById(R.id.nextday);
		secondModeButton = (Button) findViewById(R.id.today);
		

		modeText = (TextView) findViewById(R.id.yunshimode);
		nameText = (TextView) findViewById(R.id.nametext);

		// First start only: asks the launcher for a home-screen shortcut without duplicates,
		// creates the database, then records that setup happened.
		SharedPreferences pref = getSharedPreferences("firstStart", MODE_PRIVATE);
		if (pref.getBoolean("first", true)) {
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			shortcutIntent.putExtra("duplicate", false);
			Intent runIntent = new Intent();
			runIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			runIntent.setAction(Intent.ACTION_MAIN);
			runIntent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".ContentInfos"));
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, runIntent);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(Main.this,R.drawable.icon));
			sendBroadcast(shortcutIntent);
			DbUtil.initDatabase(this);
			pref.edit().putBoolean("first", false).commit();
		}
		// The selected user is read again by name, and that record's constellation and birthday
		// drive the display.
		UserInfo info = DbUtil.getSelectedUser(this);
		UserInfo user = null;
		if (info != null) {
			user = DbUtil.getUserByName(this, info.name);
		}

		// Starts on today: the buttons and caption match updateModeButtons(2), while mode stays 1
		// so the first fling shows tomorrow.
		if (user != null) {
			String signName = user.constellation;
			String birthday = user.birthday;
			secondModeButton.setBackgroundResource(R.drawable.tomorrow);
			firstModeButton.setBackgroundResource(R.drawable.day);
			modeText.setText(R.string.nowtxt);
			nameText.setText(info.name);
			showCardInfo(signName);
			showDate(info.name, birthday, 2);
		} else {
			// Without a user, NewYunShi opens in first-run mode and this activity finishes;
			// finish() does not return, so the listener wiring below still runs.
			Intent intent = new Intent();
			intent.putExtra("isFirst", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, NewYunShi.class);
			startActivity(intent);
			finish();
		}
		iconButton.setOnClickListener(new ModifyOpenListener(this));
		firstModeButton.setOnClickListener(new SecondModeClickListener(this));
		secondModeButton.setOnClickListener(new FirstModeClickListener(this));
		findViewById(R.id.changepref).setOnClickListener(new OpenDialogClickListener(this));
		modeText.setOnClickListener(new DialogButtonClickListener(this));

		ViewGroup content = (ViewGroup) findViewById(R.id.content);
		ListView list = (ListView) findViewById(R.id.content_list);
		SlidingDrawer drawer = (SlidingDrawer) findViewById(R.id.sdrawer);
		drawer.setOnDrawerScrollListener(new DrawerScrollListener(this, content, list));
		Button button = (Button) findViewById(R.id.handle);
		drawer.setOnDrawerOpenListener(new DrawerOpenListener(this, button));
		drawer.setOnDrawerCloseListener(new DrawerCloseListener(this, button));
		findViewById(R.id.flippercontainer).setOnTouchListener(new TouchForwardListener(this));
		findViewById(R.id.iconlink).setOnClickListener(new LaunchAppListener(this));
		// Re-creates the database whenever the stored version is not 2, then stores 2. On the very
		// first start this runs after the initDatabase call above, because the version still reads
		// its default of 1.
		SharedPreferences checkDB = getSharedPreferences("checkDBVer",MODE_PRIVATE);
		int version = checkDB.getInt("DBVer", 1);
		if(version !=2){
			DbUtil.initDatabase(this);
			checkDB.edit().putInt("DBVer", 2).commit();
		}
	}

    /**
     * Dialog 0 picks a user and is kept in the field so UserSelectListener can dismiss it; dialog
     * 1 lists share actions handled by ActionItemListener.
     */
    @Override  
    protected Dialog onCreateDialog(int id) {  
        switch(id) {  
            case 0: {
                userListener = new UserSelectListener(this);
                
                dialog = new Dialog(this);  
                ListView yunshiList = new ListView(this);  
                yunshiList.setBackgroundResource(R.drawable.card_top_selectable);  
                yunshiList.setSelector(R.drawable.card_click);  
                yunshiList.setCacheColorHint(Color.TRANSPARENT);
                ConstellationUtil.loadRecordNames(this);
                yunshiList.setOnItemClickListener(userListener);  
                dialog.setContentView(yunshiList);  
                dialog.setTitle(this.getString(R.string.choose));  
                YunshiListAdapter adapter = new YunshiListAdapter(this);  
                yunshiList.setAdapter(adapter);  
                return dialog;  
            }
            case 1: {
    			actionListener = new ActionItemListener(this);

                Dialog dialog = new Dialog(this);  
                ListView yunshiList = new ListView(this);  
                yunshiList.setBackgroundResource(R.drawable.card_top_selectable);  
                yunshiList.setSelector(R.drawable.card_click);  
                yunshiList.setCacheColorHint(Color.TRANSPARENT);
                yunshiList.setOnItemClickListener(actionListener);
                dialog.setContentView(yunshiList);  
                dialog.setTitle(this.getString(R.string.share_title));  
                ImageTextAdapter adapter = new ImageTextAdapter(this);  
                yunshiList.setAdapter(adapter);  
                return dialog;  
            }
        }  
        return super.onCreateDialog(id);  
    }  
    
	/**
	 * Item ids Menu.FIRST to FIRST+2 are share, about and exit, matched in onOptionsItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {  
        menu.add(Menu.NONE, Menu.FIRST, Menu.FIRST, R.string.share)  
            .setIcon(android.R.drawable.ic_menu_share);    
        menu.add(Menu.NONE, Menu.FIRST + 1, Menu.FIRST + 1, R.string.about)  
            .setIcon(android.R.drawable.ic_menu_info_details);  
        menu.add(Menu.NONE, Menu.FIRST + 2, Menu.FIRST + 2, R.string.exit)  
            .setIcon(android.R.drawable.ic_menu_close_clear_cancel);   
        return super.onCreateOptionsMenu(menu);  
    }  
	
    @Override    
    public boolean onKeyDown(int keyCode, KeyEvent event)      
    {    
    	
      switch(keyCode)    
      {    
        // 监听按键    
        case KeyEvent.KEYCODE_BACK:    
          // A first back press opens the exit dialog and returns false without default handling,
          // so back alone does not close the activity; repeats from a held key go to the default
          // handler.
          if ( event.getRepeatCount() == 0)    
          {    
        	  DialogUtil.showExitDialog(Main.this);
            return false;    
          }    
          else    
          {    
            return super.onKeyDown(keyCode, event);    
          }    
        default:    
          return super.onKeyDown(keyCode, event);    
      }    
    }    
	
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {  
        // Share opens dialog 1, about builds a dialog with feedback and rate-later buttons, and
        // exit shows the same dialog as back.
        switch (item.getItemId()) {    
        case Menu.FIRST:
        	showDialog(1);
            break;    
        case Menu.FIRST + 1:
        	View layout = LayoutInflater.from(Main.this).inflate(R.layout.about, null);
    		String version =  "";
    		// If the package lookup fails, the version line stays blank.
    		try {
    			version = String.format(Main.this.getString(R.string.version),this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    		} catch (PackageManager.NameNotFoundException e) {
    			e.printStackTrace();
    		}
    		TextView ver = (TextView) layout.findViewById(R.id.version);
    		ver.setText(version);

    		new AlertDialog.Builder(Main.this)
    		.setTitle(R.string.about)
    		.setView(layout)
    		.setPositiveButton(R.string.feedback, new FeedbackDialogListener(this))
    		.setNegativeButton(R.string.ratelater, new MarketLaunchListener(this)).show();
            break; 
        case Menu.FIRST + 2:
        	DialogUtil.showExitDialog(Main.this);
            break;  
        default:break;   
        }    
        return super.onOptionsItemSelected(item);  
    } 

	 /**
	  * The analytics agent is told of each pause and resume after the framework call.
	  */
	 @Override
	 public void onPause() {  
	        super.onPause();  
	        AnalyticsAgent.onPause(this);
	    }  
	   
	    @Override
	    public void onResume() {  
	        super.onResume();  
	        AnalyticsAgent.onResume(this);
	    }

	/**
	 * Opening from the notification only clears it. Any other start schedules a repeating alarm
	 * for 08:00 the next day. Example: started on the 14th at 21:00, it first fires on the 15th at
	 * 08:00 and then every day.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		boolean fromNoti = intent.getBooleanExtra("noti", false);
		if (fromNoti) {
			NotificationManager nm = (NotificationManager) this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 5 is the id AlarmReceiver posts under.
			nm.cancel(5);
		} else {
			Calendar calendar = Calendar.getInstance();
			int date = calendar.get(Calendar.DATE) + 1;
			calendar.setTimeInMillis(System.currentTimeMillis());
			// The lenient calendar rolls a day past month end into the next month, so a start on
			// the 31st first fires on the 1st.
			calendar.set(Calendar.DATE, date);
			calendar.set(Calendar.HOUR_OF_DAY, 8);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			Intent i = new Intent(this, AlarmReceiver.class);
			i.setAction("startAlarm");
			// The same action and request code each time give an equal pending intent, so
			// setRepeating replaces the earlier alarm instead of adding another.
			PendingIntent sender = PendingIntent.getBroadcast(this, 0, i, 0);

			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar
					.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
		}
	}

}
