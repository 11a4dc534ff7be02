/*
 * Checks MainActivity: the first start copies the bundled game to external storage and goes on to
 * EmulatorActivity, and a later start goes straight there. With the skip parameter off, it shows
 * its menu, whose buttons start, quit, open the guide and open recommendations. The game loader
 * thread is also run directly to reach its empty-file dialog. Each test clears the manager and the
 * online parameters before and after.
 */
package com.lordavel.akekeke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import co.o.gegz.ChannelManagerTest;
import co.o.gegz.SeemeActivity;
import co.o.gegz.a.IoUtil;

import com.lucky2u.gmzh2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    @After
    public void clean() throws Exception {
        ChannelManagerTest.reset();
    }

    /** Starts the launcher as Android does and waits for its loader thread, if one runs. */
    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At most 250 rounds of 20 ms, or 5 seconds: the sleep gives the loader thread time to
        // work, and idle delivers what it posts to the main thread.
        for (int i = 0; i < 250 && activity.progressDialog != null && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private Intent started(MainActivity activity) {
        // Each call takes the next started intent off the shadow's list, or returns null when
        // there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartCopiesGameThenLaterStartEntersAtOnce() throws Exception {
        // A mounted state makes the storage directory available, so the game file has somewhere to
        // go; the file must not exist yet for the copy to run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File game = new File(Environment.getExternalStorageDirectory(), "gmzh2/xkfile.gba");
        assertFalse(game.exists());

        MainActivity first = start();
        try (FileInputStream in = new FileInputStream(game)) {
            // The copied file must match the asset byte for byte, with the asset read here from
            // the classpath.
            assertArrayEquals(IoUtil.readBytes(getClass().getResourceAsStream("/assets/xkfile.gba")), IoUtil.readBytes(in));
        }
        Intent intent = started(first);
        assertEquals(EmulatorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(game.getPath(), intent.getData().getPath());
        // The emulator is told what to do and which system to run through the first entries of its
        // two arrays.
        assertEquals(EmulatorActivity.DO_WHATS[0], intent.getStringExtra("do_what"));
        assertEquals(EmulatorActivity.IDENTITYS[0], intent.getStringExtra("identity"));
        assertTrue(first.isFinishing());

        MainActivity later = start();
        // The file already exists, so no loader or dialog runs and the emulator starts at once.
        assertNull(later.progressDialog);
        assertEquals(game.getPath(), started(later).getData().getPath());
        assertTrue(later.isFinishing());
    }

    @Test
    public void menuStartsQuitsAndAsksForUpdatesWhenPaid() throws Exception {
        System.setProperty("umeng.skip", "no");
        // Turning skip off and setting the channel's parameter to pay keep the menu on screen with
        // no automatic start, and an update check is logged.
        System.setProperty("umeng.local", "pay");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relativeLayout1).getVisibility());
        assertNull(started(activity));
        assertFalse(ShadowLog.getLogsForTag("UmengUpdateAgent").isEmpty());

        activity.findViewById(R.id.start).performClick();
        assertEquals(EmulatorActivity.class.getName(), started(activity).getComponent().getClassName());
        // Start leaves the menu open; only quit finishes the activity.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());

        MainActivity back = start();
        // Back on the menu finishes the activity.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
    }

    /** The loader thread's run that leaves an empty game file behind. */
    private AlertDialog loadEmpty(MainActivity activity) throws Exception {
        // The game file is truncated to zero bytes, then run is called on the test thread rather
        // than a new thread, so the dialog has been posted by the time idle runs.
        new FileOutputStream(activity.gameFile).close();
        new GameLoaderThread(activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正常询问", shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void emptyGameFileShowsErrorDialog() throws Exception {
        System.setProperty("umeng.skip", "no");
        MainActivity activity = start();
        AlertDialog dialog = loadEmpty(activity);
        // The negative button only closes the dialog; the positive one, below, finishes the
        // activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        loadEmpty(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guideFallsBackToSearchOrTakesOnlineUrl() throws Exception {
        System.setProperty("umeng.skip", "no");
        MainActivity activity = start();
        activity.findViewById(R.id.wlmj).performClick();
        Intent intent = started(activity);
        assertEquals(SeemeActivity.class.getName(), intent.getComponent().getClassName());
        // Without wlmj_url, the guide opens a fixed search URL.
        assertEquals("http://www.baidu.com/s?wd=gmzh2+gba+%E7%A7%98%E7%B1%8D%E6%94%BB%E7%95%A5", intent.getStringExtra("url"));

        ChannelManagerTest.reset();
        System.setProperty("umeng.skip", "no");
        System.setProperty("umeng.wlmj_url", "http://guide.test/page");
        activity = start();
        activity.findViewById(R.id.wlmj).performClick();
        intent = started(activity);
        assertEquals("http://guide.test/page", intent.getStringExtra("url"));
        // With the online URL, the p extra carries only the package name.
        assertEquals("package=com.lucky2u.gmzh2", intent.getStringExtra("p"));
    }

    @Test
    public void recommendationsTakeOnlineUrlOrFallBackToGuide() throws Exception {
        System.setProperty("umeng.skip", "no");
        System.setProperty("umeng.txtj_url", "http://txtj.test/list");
        MainActivity activity = start();
        activity.findViewById(R.id.txtj).performClick();
        Intent intent = started(activity);
        assertEquals(SeemeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://txtj.test/list", intent.getStringExtra("url"));
        // For recommendations, p also carries the app name and the channel.
        assertEquals("package=com.lucky2u.gmzh2&app_name=gmzh2&channel=local", intent.getStringExtra("p"));

        ChannelManagerTest.reset();
        System.setProperty("umeng.skip", "no");
        activity = start();
        activity.findViewById(R.id.txtj).performClick();
        // Without txtj_url, the button falls back to the guide's search URL.
        assertEquals("http://www.baidu.com/s?wd=gmzh2+gba+%E7%A7%98%E7%B1%8D%E6%94%BB%E7%95%A5", started(activity).getStringExtra("url"));
    }
}
