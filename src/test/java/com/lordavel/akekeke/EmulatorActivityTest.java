/*
 * Checks EmulatorActivity's banner: its slot is at the top unless the weizhi parameter says
 * Bottom, the game view's margin follows the banner's height, the close button's size comes from
 * cs, and the banner returns after lp seconds. Two menu items that open SeemeActivity are checked
 * as well. Online parameters are system properties, cleared along with the manager before and
 * after each test.
 */
package com.lordavel.akekeke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.o.gegz.ChannelManagerTest;
import co.o.gegz.SeemeActivity;

import com.lucky2u.gmzh2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EmulatorActivityTest {
    @Before
    @After
    public void clean() throws Exception {
        ChannelManagerTest.reset();
    }

    /** Started as MainActivity starts it; the banner reports its ad once on screen. */
    private EmulatorActivity start() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("/sdcard/gmzh2/xkfile.gba"),
                RuntimeEnvironment.getApplication(), EmulatorActivity.class);
        EmulatorActivity activity = Robolectric.buildActivity(EmulatorActivity.class, intent).setup().get();
        // Idling runs the posted work, so the banner is attached and laid out before the checks
        // read its height.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RelativeLayout.LayoutParams gameParams(EmulatorActivity activity) {
        return (RelativeLayout.LayoutParams) activity.findViewById(R.id.emulatorView).getLayoutParams();
    }

    /** The close button, beside the banner in the ad slot. */
    private View closeButton(FrameLayout slot) {
        // The slot's first child holds the banner and, at index 1, the close button.
        return ((ViewGroup) slot.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void bannerOnTopClosesAndReturnsAfterDelay() {
        EmulatorActivity activity = start();
        FrameLayout top = activity.findViewById(R.id.kidadoViewTop);
        assertEquals(View.GONE, activity.findViewById(R.id.kidadoViewBottom).getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertTrue(top.getHeight() > 0);
        // The game view's top margin equals the banner's height, so the banner does not cover the
        // game.
        assertEquals(top.getHeight(), gameParams(activity).topMargin);
        // With cs unset, the close button is 25 wide.
        assertEquals(25, closeButton(top).getLayoutParams().width);

        closeButton(top).performClick();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(0, gameParams(activity).topMargin);
        // Without lp the delay is 600 seconds: at 599 the slot is still hidden, and one more
        // second brings it back along with its margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertEquals(View.INVISIBLE, top.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(top.getHeight(), gameParams(activity).topMargin);
    }

    @Test
    public void bannerAtBottomTakesOnlineSizeAndDelay() {
        // Bottom, lp 5 and cs 40 move the banner to the bottom slot, shorten the delay to 5
        // seconds and make the close button 40 high.
        System.setProperty("umeng.weizhi", "Bottom");
        System.setProperty("umeng.lp", "5");
        System.setProperty("umeng.cs", "40");
        EmulatorActivity activity = start();
        FrameLayout bottom = activity.findViewById(R.id.kidadoViewBottom);
        assertEquals(View.GONE, activity.findViewById(R.id.kidadoViewTop).getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(bottom.getHeight(), gameParams(activity).bottomMargin);
        // Only the bottom margin makes room for the banner; the top one stays 0.
        assertEquals(0, gameParams(activity).topMargin);
        assertEquals(40, closeButton(bottom).getLayoutParams().height);

        closeButton(bottom).performClick();
        assertEquals(0, gameParams(activity).bottomMargin);
        // Five seconds after the close, matching lp, the banner is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(bottom.getHeight(), gameParams(activity).bottomMargin);
    }

    @Test
    public void menuOpensGuideAndRecommendations() {
        // Only txtj_url is set, so the guide item falls back to a search URL while the list item
        // takes the online one.
        System.setProperty("umeng.txtj_url", "http://txtj.test/list");
        EmulatorActivity activity = start();
        // clickMenuItem returns true when the activity handles the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_wlmj));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeemeActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("url").startsWith("http://www.baidu.com/s?wd="));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_txtj));
        assertEquals("http://txtj.test/list", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
