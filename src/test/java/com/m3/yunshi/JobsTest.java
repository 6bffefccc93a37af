/*
 * Robolectric tests that walk the app's screens as a user would: start builds Main from the
 * launcher intent, next follows whatever the previous activity started, and fill, save and
 * twoUsers put users into the database through the new-user screen. Assertions compare on-screen
 * text with values computed from the database through DbUtil and from the current calendar.
 * Expected fortunes therefore change with the day but stay consistent with the app. Each test
 * begins with newInstall clearing the database helper singleton.
 */
package com.m3.yunshi;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m3.util.DbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's jobs, each run from Main as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** The database helper is a process-wide singleton; each test is a new install. */
    @Before
    public void newInstall() throws Exception {
        // Nulling the static instance field makes the next DbUtil call create a new helper instead
        // of reusing one bound to an earlier test's context.
        Field helper = DbUtil.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    static Main start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.m3.yunshi", Main.class.getName());
        // setup runs create, start, postCreate, resume and visible, so the returned Main has
        // already decided whether to finish.
        return Robolectric.buildActivity(Main.class, launch).setup().get();
    }

    /**
     * Consumes the intent that from started, fails if it names another class, and rebuilds that
     * class with the same intent so its extras, such as isFirst, survive.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills in and saves the new-user screen, returns the Main it opens. */
    static Main fill(NewYunShi n, String name, int year, int month, int day) {
        ((EditText) n.findViewById(R.id.name)).setText(name);
        ((DatePicker) n.findViewById(R.id.date_picker)).updateDate(year, month, day);
        // On the new-user screen the view with id delete is the save action: with a non-blank name
        // it stores the user and starts Main.
        n.findViewById(R.id.delete).performClick();
        return next(n, Main.class);
    }

    static Main save(Activity from, String name, int year, int month, int day) {
        // Expects from to have just started NewYunShi, as Main does on an empty database or after
        // the create-new row is picked.
        return fill(next(from, NewYunShi.class), name, year, month, day);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String fortune(Context c, String name, int key) {
        // The result line is the name, three spaces, and then the trimmed getJiantiName text for
        // the fortune key, which is passed as a string.
        return name + "   " + DbUtil.getJiantiName(c, String.valueOf(key)).trim();
    }

    static ListView list(Dialog d) {
        // Relies on the dialog's content frame holding the ListView as its first child.
        return (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void click(ListView list, int position) {
        // Builds a fresh row view from the adapter for the click and passes the position again as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static ListView pick(Main m) {
        // The changepref button opens the user picker, which Main keeps in its dialog field.
        m.findViewById(R.id.changepref).performClick();
        return list(m.dialog);
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling the main looper runs what the button posted, such as the next dialog or an
        // activity start, before the caller checks for it.
        shadowOf(getMainLooper()).idle();
    }

    /** 张三, then 李四 through the picker's create-new row; returns the Main that shows 李四. */
    static Main twoUsers() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // With one user the picker rows are that user and then the create-new row, so index 1
        // opens NewYunShi again.
        click(pick(m), 1);
        return save(m, "李四", 1985, 0, 1);
    }

    static int today() {
        // Day of month only; the keys below add it as the last term of the fortune key.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    @Test
    public void firstStart() {
        Main m = start();
        // With no users, Main finishes at once, broadcasts a launcher shortcut to ContentInfos and
        // starts NewYunShi marked as the first start.
        assertTrue(m.isFinishing());
        Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent run = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals("com.m3.yunshi.ContentInfos", run.getComponent().getClassName());
        assertTrue(next(m, NewYunShi.class).getIntent().getBooleanExtra("isFirst", false));
        // A non-empty entry for key 1030 shows that the fortune table was seeded during this first
        // start.
        assertFalse(DbUtil.getJiantiName(m, "1030").isEmpty());
    }

    @Test
    public void newUser() {
        // Moves Robolectric's clock so that the date the picker opens on, and with it the sign
        // card, is the same on every run.
        ShadowSystemClock.advanceBy(Duration.ofDays(100).plusHours(12));
        NewYunShi n = next(start(), NewYunShi.class);
        assertEquals("the card follows the picker's first date, 11 April", n.getString(R.string.sum_aries),
                text(n, R.id.summary));
        ((DatePicker) n.findViewById(R.id.date_picker)).updateDate(1990, 4, 12);
        // The month is zero-based: 4 is May, and 12 May falls in Taurus.
        assertEquals(n.getString(R.string.sum_taurus), text(n, R.id.summary));
        assertEquals(R.drawable.sign_taurus,
                shadowOf(n.findViewById(R.id.constellation).getBackground()).getCreatedFromResId());
        n.findViewById(R.id.delete).performClick();
        // An empty name only raises a toast; the screen stays open.
        assertEquals(n.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing());
        // Back on this screen asks to confirm the exit instead of leaving.
        n.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(n.getString(R.string.exit_confirm),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The padded name is stored trimmed, so it is looked up without spaces below.
        Main m = fill(n, " 张三 ", 1990, 4, 12);
        assertTrue(n.isFinishing());
        // The stored birthday uses a one-based month, so picker month 4 is stored as 5;
        // constellation 4 is the Taurus number that ConstellationUtil maps.
        assertEquals("1990_5_12", DbUtil.getUserByName(m, "张三").birthday);
        assertEquals("4", DbUtil.getUserByName(m, "张三").constellation);
        // Saving also makes the new user the selected one that Main displays.
        assertEquals("张三", DbUtil.getSelectedUser(m).name);
        assertEquals("张三", text(m, R.id.nametext));
    }

    @Test
    public void todaysFortune() {
        Main m = save(start(), "张三", 1990, 4, 12);
        Calendar now = Calendar.getInstance();
        // Key with strokes: birth day times (birth month plus name strokes) plus today's day, so
        // 12 × (5 + 10) = 180, and on the 15th the key is 195.
        assertEquals(fortune(m, "张三", 12 * (5 + 10) + now.get(Calendar.DATE)), text(m, R.id.result));
        // The date line is year-month-day without zero padding, then two spaces, then the weekday
        // in Chinese.
        String weekday = new SimpleDateFormat("EEEE", Locale.CHINA).format(now.getTime());
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + now.get(Calendar.DATE) + "  " + weekday, text(m, R.id.date));
        assertEquals(m.getString(R.string.sum_taurus), text(m, R.id.sum));
        assertEquals(R.drawable.sign_taurus,
                shadowOf(m.findViewById(R.id.icon).getBackground()).getCreatedFromResId());
    }

    @Test
    public void todayTomorrowButtons() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // The today button switches to the next day's reading: the key grows by one and the mode
        // label becomes nextdaytxt.
        m.findViewById(R.id.today).performClick();
        assertEquals(fortune(m, "张三", 180 + today() + 1), text(m, R.id.result));
        assertEquals(m.getString(R.string.nextdaytxt), text(m, R.id.yunshimode));
        // nextday switches back to the current day's key and label.
        m.findViewById(R.id.nextday).performClick();
        assertEquals(fortune(m, "张三", 180 + today()), text(m, R.id.result));
        assertEquals(m.getString(R.string.nowtxt), text(m, R.id.yunshimode));
    }

    static void fling(Activity a, float fromX, float toX) {
        // Down, move and up at the same height, 20 ms apart, make a fast horizontal gesture that
        // the activity treats as a fling.
        long t = 1000;
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void flingTogglesTheDay() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // A right-to-left fling shows the next day, and the reverse fling below returns to today.
        fling(m, 300, 40);
        assertEquals(fortune(m, "张三", 180 + today() + 1), text(m, R.id.result));
        assertEquals(m.getString(R.string.nextdaytxt), text(m, R.id.yunshimode));
        fling(m, 40, 300);
        assertEquals(fortune(m, "张三", 180 + today()), text(m, R.id.result));
        assertEquals(m.getString(R.string.nowtxt), text(m, R.id.yunshimode));
    }

    @Test
    public void pickUser() {
        Main m = twoUsers();
        // The mode label also opens the picker.
        m.findViewById(R.id.yunshimode).performClick();
        ListView users = list(m.dialog);
        // Two users plus the create-new row, which comes last.
        assertEquals(3, users.getCount());
        assertEquals(m.getString(R.string.create_new), users.getAdapter().getItem(2));
        // Choosing a user closes the dialog and redraws the name, fortune and sign for that user.
        click(users, 0);
        assertFalse(m.dialog.isShowing());
        assertEquals("张三", text(m, R.id.nametext));
        assertEquals(fortune(m, "张三", 180 + today()), text(m, R.id.result));
        assertEquals(m.getString(R.string.sum_taurus), text(m, R.id.sum));
        // A fresh Main shows the chosen user, so the selection is stored and not only held by the
        // activity.
        m = start();
        assertEquals("张三", text(m, R.id.nametext));
        // Index 2 is now the create-new row.
        click(pick(m), 2);
        NewYunShi n = next(m, NewYunShi.class);
        // Here back leaves NewYunShi without a confirmation, unlike on a first start; down and up
        // are both dispatched, as a real key press would be.
        n.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        n.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(n.isFinishing());
    }

    @Test
    public void editUser() {
        Main m = save(start(), "张三", 1990, 4, 12);
        int id = DbUtil.getUserByName(m, "张三").id;
        // Tapping the sign icon opens ModifyYunShi for the selected user, with the name and
        // birthday filled in.
        m.findViewById(R.id.icon).performClick();
        ModifyYunShi e = next(m, ModifyYunShi.class);
        EditText name = e.findViewById(R.id.name);
        DatePicker picker = e.findViewById(R.id.date_picker);
        assertEquals("张三", name.getText().toString());
        // Packs year, zero-based month and day into one number: 1990, 4 and 12 give 19900412.
        assertEquals(1990 * 10000 + 4 * 100 + 12,
                picker.getYear() * 10000 + picker.getMonth() * 100 + picker.getDayOfMonth());
        picker.updateDate(1990, 11, 25);
        assertEquals(e.getString(R.string.sum_capricorn), text(e, R.id.summary));
        // A blank name is refused with the same toast, and neither the stored birthday nor the
        // screen changes.
        name.setText(" ");
        e.findViewById(R.id.save).performClick();
        assertEquals(e.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        assertEquals("1990_5_12", DbUtil.getUserByName(e, "张三").birthday);
        assertNull(shadowOf(e).getNextStartedActivity());
        name.setText("张三丰");
        e.findViewById(R.id.save).performClick();
        // The same id shows the row was updated in place rather than a new user being added.
        assertEquals(id, DbUtil.getUserByName(e, "张三丰").id);
        // December is picker month 11, stored as 12.
        assertEquals("1990_12_25", DbUtil.getUserByName(e, "张三丰").birthday);
        m = next(e, Main.class);
        assertEquals("张三丰", text(m, R.id.nametext));
        assertEquals(m.getString(R.string.sum_capricorn), text(m, R.id.sum));
    }

    @Test
    public void deleteUser() {
        Main m = twoUsers();
        ListView users = pick(m);
        // Each picker row has its own modify button; row 1 is the second user.
        users.getAdapter().getView(1, null, users).findViewById(R.id.modify).performClick();
        ModifyYunShi e = next(m, ModifyYunShi.class);
        assertEquals("李四", text(e, R.id.name));
        // On ModifyYunShi the cancel id deletes the user, and the Main it starts falls back to the
        // remaining user.
        e.findViewById(R.id.cancel).performClick();
        assertNull(DbUtil.getUserByName(e, "李四"));
        assertEquals("张三", text(next(e, Main.class), R.id.nametext));
    }

    @Test
    public void share() {
        Main m = save(start(), "张三", 1990, 4, 12);
        String[] targets = m.getResources().getStringArray(R.array.myapparray);
        // Loops over the first three share targets of myapparray.
        for (int i = 0; i < 3; i++) {
            // Menu.FIRST opens the share list; item i starts a chooser, titled with that target,
            // around a send intent that carries the fortune text.
            m.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
            click(list(ShadowDialog.getLatestDialog()), i);
            Intent chooser = shadowOf(m).getNextStartedActivity();
            assertEquals(targets[i], chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(text(m, R.id.result), send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void about() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // Menu.FIRST + 1 is the about dialog; its positive button opens feedback, and its negative
        // button goes to the market page.
        m.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本：1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        press(about, AlertDialog.BUTTON_POSITIVE);
        assertEquals(m.getString(R.string.feedback),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        m.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.m3.yunshi", shadowOf(m).getNextStartedActivity().getDataString());
        // With activity checks on, starting an intent that nothing resolves throws, and the app
        // shows no_market instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        m.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(m.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exit() {
        Main m = save(start(), "张三", 1990, 4, 12);
        // Menu.FIRST + 2 asks to confirm the exit; the negative button leaves everything running.
        m.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 2));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(m.getString(R.string.exit_confirm), shadowOf(confirm).getMessage().toString());
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(m.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Back on Main raises the same confirmation, and onKeyDown returns false.
        assertFalse(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
        // Confirming finishes Main and kills the process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void dailyReminder() throws Exception {
        Main m = save(start(), "张三", 1990, 4, 12);
        ShadowAlarmManager alarms = shadowOf(m.getSystemService(AlarmManager.class));
        // getNextScheduledAlarm removes the alarm it returns, so an empty peek proves exactly one
        // alarm was set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNull(alarms.peekNextScheduledAlarm());
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, 1);
        // The expected trigger is tomorrow at 08:00:00.000 local time, repeating daily.
        at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE), 8, 0, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Fires the alarm's PendingIntent directly; idling then lets the broadcast build
        // notification 5.
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        NotificationManager nm = m.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(5);
        Calendar now = Calendar.getInstance();
        String day = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE)
                + "  " + new SimpleDateFormat("EEEE", Locale.CHINA).format(now.getTime());
        assertEquals(m.getString(R.string.todaytxt) + day + m.getString(R.string.yunshitxt),
                shadowOf(n).getContentText().toString());
        // Opening Main from the notification cancels it, and no new alarm is scheduled.
        Robolectric.buildActivity(Main.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        assertNull(shadowOf(nm).getNotification(5));
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
