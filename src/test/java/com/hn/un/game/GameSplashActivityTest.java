/*
 * Launches GameSplashActivity. A rotation must not recreate it. With no splash filled, it gives up
 * at the third second and starts GameMainActivity, then finishes. The second test calls
 * HNSplashMgr directly, with a container it adds itself. It checks the ready-then-show order, that
 * the back key is held while the ad is up, and that closing the ad empties the container and opens
 * the game screen once.
 */
package com.hn.un.game;

import static com.hn.un.game.GameTestSupport.idle;
import static com.hn.un.game.GameTestSupport.idleFor;
import static com.hn.un.game.GameTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen, its splash ad, then the game screen; and the splash manager's own calls. */
@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
    @Test
    public void launchShowsHealthNoticeThenSplashFailsIntoGameScreen() {
        ActivityController<GameSplashActivity> controller = Robolectric.buildActivity(GameSplashActivity.class).setup();
        GameSplashActivity activity = controller.get();
        ImageView notice = activity.findViewById(R.id.health_notice);
        // The health notice image has a drawable as soon as setup ends.
        assertNotNull(notice.getDrawable());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame("kept through a rotation", activity, controller.get());
        // The rotation is passed on to the splash slot under HNAd.
        assertTrue(logs("HNAd").contains("Splash onConfigurationChanged"));
        idleFor(2);
        // At two seconds nothing has been started. The failure and the hand-over come in the third
        // second.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(1);
        assertTrue(logs("GameSplashActivity").get(0).startsWith("splash onAdFailed"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filledSplashShowsInItsContainerHoldsBackKeyAndEndsOnSkip() {
        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container is added on top of the activity's content, so the splash view has a window
        // to attach to.
        activity.addContentView(container, new FrameLayout.LayoutParams(100, 100));
        List<String> events = new ArrayList<>();
        HNSplashMgr mgr = HNSplashMgr.getInstance();
        mgr.createSplash(container, new IHNAdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdReward() { events.add("reward"); }
            public void onAdFailed(HNAdError error) { events.add("failed"); }
        });
        mgr.showSplash("launch", "splash_pos");
        idle();
        // The manager reports ready before show, and places exactly one view in the container.
        assertEquals(List.of("ready", "show"), events);
        assertEquals(1, container.getChildCount());
        mgr.entryAdScenario("cold_start");
        assertTrue(logs("HNAd").contains("Splash scenario cold_start"));
        // While the splash is up, onKeyDown returns true for back, so the key is consumed and the
        // activity keeps running.
        assertTrue(mgr.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());

        // Closing dismisses the ad, removes its view, and stops the manager from taking the back
        // key.
        GameTestSupport.findText(container, BaseExpressAd.CLOSE).performClick();
        idle();
        assertEquals(List.of("ready", "show", "dismissed"), events);
        assertEquals(0, container.getChildCount());
        assertFalse(mgr.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(GameMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes each intent it returns, so null here means the game
        // screen was started only once.
        assertNull("the entry opens once", shadowOf(activity).getNextStartedActivity());
    }
}
