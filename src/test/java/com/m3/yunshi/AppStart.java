/*
 * Drives the launch under Robolectric: start runs StandInServer around a loop that builds each
 * started activity from its intent, and show prints and draws one screen at a time. Activities are
 * built with setup, so each has been created, started and resumed before it is read. printTexts
 * walks the decor view tree depth first.
 */
package com.m3.yunshi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host: does what a device does when the launcher icon is tapped, with the
 * stand-in server running and external storage mounted. It launches Main, follows each activity
 * that is started as the system would, and prints every screen's visible texts (and writes a PNG
 * of it under target/). Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started before Main is built, so it is already listening for any request
        // made during setup.
        StandInServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.m3.yunshi", Main.class.getName());
        Activity activity = Robolectric.buildActivity(Main.class, launch).setup().get();
        // At most ten screens, so activities that start each other in a cycle cannot keep the loop
        // running.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            show(screen, activity);
            // Consumes one intent that this activity passed to startActivity; null means it
            // started none, and the loop ends.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The class comes from the intent's component name, and the same intent is passed on
            // so its extras reach the new activity.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        StandInServer.stop();
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name
                + (activity.isFinishing() ? " (finished at once)" : ""));
        // A finishing activity, such as Main on a first start, prints only its header line.
        if (activity.isFinishing()) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // A root that has not been laid out has zero size, and Bitmap.createBitmap rejects a zero
        // width or height.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory has to exist already; FileOutputStream does not create it.
            File file = new File("target", "screen-" + screen + "-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (picture: " + file + ")");
        }
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
