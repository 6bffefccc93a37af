/*
 * Robolectric tests whose app code talks to StandInServer over the network from background
 * threads, so waitFor combines real sleeps with main-looper time to let their results land. Each
 * test restores an empty database, starts the server with an empty report log and mounted external
 * storage, and saves one user. It then checks either the drawer's ad list or the companion button.
 */
package com.m3.yunshi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SlidingDrawer;


import com.solsalio.util.DimensionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's ads and the companion app's download, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Reuses JobsTest's reset so the database helper singleton does not carry users over from
        // an earlier test.
        new JobsTest().newInstall();
        StandInServer.start();
        // Emptied so that report requests from an earlier test cannot satisfy this test's checks.
        StandInServer.reports.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms real sleep plus 50 ms of main-looper time, about 10 s in all
        // before the timed-out failure; each round lets a worker thread progress and then runs
        // what it posted.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Main startMainWithUser() {
        return JobsTest.save(JobsTest.start(), "张三", 1990, 4, 12);
    }

    @Test
    public void draggingTheDrawerLoadsTheAdsAndSizesTheDrawer() throws Exception {
        Main main = startMainWithUser();
        SlidingDrawer drawer = (SlidingDrawer) main.findViewById(R.id.sdrawer);
        ListView list = (ListView) main.findViewById(R.id.content_list);
        drawer.animateOpen();
        // Opening the drawer starts the load and shows the loading toast before any answer
        // arrives.
        assertEquals(main.getString(R.string.title_drawer_loading), ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
        // The list area is sized to the ad count: 3 rows of 61 dp, or 183 dp, converted with
        // DimensionUtil.
        assertEquals(DimensionUtil.dpToPx(3 * 61, main), content.getLayoutParams().height);
        // The server must also have received the report request listing all three ads.
        waitFor(() -> StandInServer.reports.contains("/report?action=0&ids=1,2,3&adType=8&source=1&index=0"));
        waitFor(drawer::isOpened);
        Button handle = (Button) main.findViewById(R.id.handle);
        // The handle's background differs between opened and closed, and it is checked after each
        // animation ends.
        assertEquals(R.drawable.drawer_wavemark2, shadowOf(handle.getBackground()).getCreatedFromResId());
        drawer.animateClose();
        waitFor(() -> !drawer.isOpened());
        assertEquals(R.drawable.handle_round_bkg, shadowOf(handle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutANetworkTheDrawerSaysSoAndStaysEmpty() throws Exception {
        Main main = startMainWithUser();
        // With no active network and the server down, opening the drawer reports adloadFail at
        // once.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        StandInServer.stop();
        ((SlidingDrawer) main.findViewById(R.id.sdrawer)).animateOpen();
        assertEquals(main.getString(R.string.adloadFail), ShadowToast.getTextOfLatestToast());
        // Real time for any stray thread to finish; an adapter that stays null shows no list was
        // ever set.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(null, ((ListView) main.findViewById(R.id.content_list)).getAdapter());
    }

    @Test
    public void theCompanionDownloadHandsUpdateApkToTheInstaller() throws Exception {
        Main main = startMainWithUser();
        // Cleared so the install intent is the only started activity that waitFor can pick up.
        shadowOf(app).clearNextStartedActivities();
        // Without the companion installed, the link offers a download in an alert.
        main.findViewById(R.id.iconlink).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.download_message), shadowOf(offer).getMessage());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // After accepting, another dialog stays showing while the download runs.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        Intent[] install = new Intent[1];
        // A one-element array lets the lambda keep the intent it consumed.
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // A length equal to the file the server serves shows the whole APK was written.
        assertEquals(new File("stubs/server/files/update.apk").length(), apk.length());
    }

    @Test
    public void anInstalledCompanionIsLaunched() throws Exception {
        Main main = startMainWithUser();
        ComponentName companion = new ComponentName("com.divination1518", "com.divination1518.Start");
        // Registering a launcher activity for the companion package makes the link start it
        // instead of offering the download.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(companion);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(companion, launcher);
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.iconlink).performClick();
        assertEquals(companion, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void aFailedCompanionDownloadShowsTheNetworkError() throws Exception {
        Main main = startMainWithUser();
        // Stopping the server before accepting makes the download fail, which ends in the
        // network_error toast.
        StandInServer.stop();
        main.findViewById(R.id.iconlink).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String error = main.getString(R.string.network_error);
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(main);
    }
}
