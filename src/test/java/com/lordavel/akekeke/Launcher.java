/*
 * Walks the app's screens breadth first from a queue of intents, capped at four screens. For each
 * screen it builds the activity, waits while a progress dialog shows, prints the visible texts and
 * any showing alert dialog, and draws the window to a PNG. It then queues each started intent that
 * names a component and only reports the others.
 */
package com.lordavel.akekeke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;

/**
 * The app's start, with Robolectric as the Android host: `mvn -B -ntp test -Dtest=Launcher`.
 * It starts the manifest's launcher activity, then each activity a screen starts, and prints each
 * screen and saves its picture under target/. The plain test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found through the package manager, which reads the manifest;
        // get(0) throws if none is declared.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Naming the class gives the intent a component, which the loop needs in order to load the
        // activity class.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        ArrayDeque<Intent> intents = new ArrayDeque<>();
        intents.add(launch);
        // The cap keeps screens that start each other from looping without end.
        for (int screen = 1; !intents.isEmpty() && screen <= 4; screen++) {
            Intent intent = intents.poll();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Waits at most 100 rounds of 50 ms, or 5 seconds, while a progress dialog shows: the
            // sleep lets a background thread work, and idle runs what that thread posts to the
            // main thread.
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog
                    && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more idle runs anything posted after the wait, so the printout shows the settled
            // screen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Screen " + screen + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finished)" : "") + ", started with " + intent);
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowAlertDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
                System.out.println("  Dialog: " + shown.getTitle() + " / " + shown.getMessage());
            }
            View root = activity.getWindow().getDecorView();
            // NATIVE graphics mode makes draw paint real pixels into this bitmap.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and each run overwrites the pictures
            // for the same screen numbers.
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  Picture: target/screen-" + screen + ".png");
            // Drains every started intent: those with a component join the queue, while implicit
            // ones, such as a page handed to another app, are only printed.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    intents.add(next);
                } else {
                    System.out.println("  Handed to another app: " + next);
                }
            }
        }
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Button extends TextView, so it passes the same check and is only labeled
            // differently.
            System.out.println("  " + (view instanceof Button ? "Button: " : "Text: ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
