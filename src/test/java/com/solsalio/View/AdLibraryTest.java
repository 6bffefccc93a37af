/*
 * Runs ad-library views inside a Robolectric activity against StandInServer on the loopback
 * address, checking the rows and dialogs they build and the report requests the server logs. Each
 * test starts the server and clears its static reports list first, so a report matched through
 * waitFor can only come from the current test. The server is stopped after each test, so the next
 * start binds a new one.
 */
package com.solsalio.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solsalio.data.AdData;
import com.solsalio.model.AdItem;
import com.solsalio.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.StandInServer;

import static com.m3.yunshi.OutsideServicesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad library: the highlight list and the download dialog of an ad row, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    private Activity activity;

    private ListView list;

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reports.clear();
        // Robolectric then reports external storage as mounted to any code that asks Environment
        // for its state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A bare Activity built through setup(), with a new ListView as its whole content; each
        // test gets its own pair.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ListView(activity);
        activity.setContentView(list);
    }

    @After
    public void stop() {
        StandInServer.stop();
    }

    private void fillHighlightList() throws InterruptedException {
        new HighlightBannerLoader(activity, list, null);
        // The loader object is not kept, because the test only watches the list. The list is
        // polled through waitFor until its adapter holds the three ads.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // An explicit 480 by 800 measure and layout gives the rows real positions, so that
        // getChildAt and getTop below have rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theHighlightLoaderFillsTheListAndReportsTheShownAds() throws Exception {
        fillHighlightList();
        View row = list.getChildAt(1);
        ResourceUtil.init(activity);
        assertEquals("绿色记账", ((TextView) row.findViewById(ResourceUtil.getId("exchange_name"))).getText());
        assertEquals("免费下载", ((TextView) row.findViewById(ResourceUtil.getId("exchange_open_type"))).getText());
        // The expected report names all three ids in one request, with index 0.
        waitFor(() -> StandInServer.reports.contains("/report?action=0&ids=1,2,3&adType=7&source=1&index=0"));
    }

    @Test
    public void tappingAnAdRowOpensItsDialogWhoseOkDownloadsTheApp() throws Exception {
        fillHighlightList();
        // Ten pixels below the top of the second row, so both taps land on row 1, whose ad has id
        // 2 as the report below shows.
        float y = list.getChildAt(1).getTop() + 10;
        touch(MotionEvent.ACTION_DOWN, 20, y);
        // The finger moves 200 px between down and up, and the assertion expects that to count as
        // a drag. The 5 px move that follows counts as a tap.
        touch(MotionEvent.ACTION_UP, 20 + 200, y);
        assertNull("a drag opens nothing", ShadowAlertDialog.getLatestAlertDialog());
        touch(MotionEvent.ACTION_DOWN, 20, y);
        touch(MotionEvent.ACTION_UP, 25, y);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ResourceUtil.init(activity);
        assertEquals("名称：绿色记账", ((TextView) dialog.findViewById(ResourceUtil.getId("exchange_app_name"))).getText());
        // Cleared so that getNextStartedActivity below can only return an intent started after the
        // OK click.
        shadowOf(activity).clearNextStartedActivities();
        dialog.findViewById(ResourceUtil.getId("exchange_ok")).performClick();
        assertFalse(dialog.isShowing());
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Equal lengths show the downloaded file is as long as the one the server sends. This
        // relative path and the server's default root both resolve against the working directory,
        // so the test has to run from the folder holding stubs.
        assertEquals(new File("stubs/server/files/app2.apk").length(),
                new File(install[0].getData().getPath()).length());
        waitFor(() -> StandInServer.reports.contains("/report?action=3&ids=2&adType=7&source=1&index=1"));

        // y = 10 lies in the first row, so this opens the dialog of a different ad, and its Cancel
        // must close it too.
        touch(MotionEvent.ACTION_DOWN, 20, 10);
        touch(MotionEvent.ACTION_UP, 20, 10);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        second.findViewById(ResourceUtil.getId("exchange_cancel")).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void hiddenAdsAreLeftOutOfTheList() {
        AdItem shown = new AdItem();
        AdItem hidden = new AdItem();
        hidden.type = 1;
        ResourceUtil.init(activity);
        // No waitFor here, because the assertions right after the constructor expect the adapter
        // to be set within it. Items of type 1 are expected to be dropped, so of hidden, shown,
        // hidden only one row stays.
        new AdListController(list, activity, ResourceUtil.getLayout("exchange_container_banner"), false,
                java.util.Arrays.asList(hidden, shown, hidden), 8);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(shown, list.getAdapter().getItem(0));
    }

    /** The curtain panels work from the AdData that their builder hands in. */
    @Test
    public void curtainPanelsReadTheAdDataTheyAreGiven() throws Exception {
        AdItem first = new AdItem();
        first.id = 1;
        AdItem banner = new AdItem();
        banner.id = 2;
        banner.type = 1;
        banner.title = "绿色记账";
        AdData data = new AdData();
        data.items.addAll(java.util.Arrays.asList(first, banner));
        ResourceUtil.init(activity);

        // FlipperAdView is filled field by field, including the root, the icon and the text views
        // whose ids the assertions below read.
        FlipperAdView flipper = new FlipperAdView();
        flipper.context = activity;
        flipper.adData = data;
        flipper.flipEnabled = true;
        flipper.count = 5;
        LinearLayout root = new LinearLayout(activity) {
            @Override
            public int getWindowVisibility() {
                return View.VISIBLE; // on screen, which the host's windows never report
            }
        };
        ImageView icon = new ImageView(activity);
        icon.setId(ResourceUtil.getId("exchange_icon"));
        root.addView(icon);
        flipper.rootView = root;
        flipper.adView = new View(activity);
        flipper.adView.setVisibility(View.GONE);
        flipper.adLayout = new AdLayout(activity, 0, data);
        for (String name : new String[] {"exchange_developer", "exchange_app_name", "exchange_summary"}) {
            TextView text = new TextView(activity);
            text.setId(ResourceUtil.getId(name));
            flipper.adLayout.addView(text);
        }
        // The expected report names only id 2, the banner with type 1, under adType 5 and source
        // 1.
        flipper.switchAd();
        assertEquals("a banner ad in a layout without a flipper hides the icon", View.GONE, icon.getVisibility());
        assertEquals("名称：绿色记账", ((TextView) flipper.adLayout.findViewById(
                ResourceUtil.getId("exchange_app_name"))).getText());
        waitFor(() -> StandInServer.reports.contains("/report?action=0&ids=2&adType=5&source=1&index=0"));

        HorizontalAdView footer = new HorizontalAdView();
        footer.context = activity;
        footer.adData = data;
        footer.visibleCount = 1;
        footer.count = 6;
        AdLayout curtain = new AdLayout(activity, 0, data);
        curtain.toggleButton = new Button(activity);
        curtain.contentView = new View(activity);
        // onClose on a curtain with one visible item is expected to report id 1, the first item,
        // under adType 6 and source 2.
        footer.onClose(curtain);
        waitFor(() -> StandInServer.reports.contains("/report?action=0&ids=1&adType=6&source=2&index=0"));
    }
}
