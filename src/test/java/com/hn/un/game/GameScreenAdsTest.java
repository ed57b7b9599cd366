/*
 * Drives GameMainActivity through its GameBridge, the way the game page does. onHandleInGame
 * reports a screen opening or closing, and showRewardVideoAd asks for a reward. Each call is
 * followed by running the main looper. Results are read through slotShown, which checks a slot's
 * container, and by counting exact log lines. Timing is controlled with idleFor, which moves the
 * looper clock that the game reads. Intervals such as 45 seconds, AD_11 and AD_2 are therefore
 * checked one second before and at the boundary.
 */
package com.hn.un.game;

import static com.hn.un.game.GameTestSupport.closeShownAd;
import static com.hn.un.game.GameTestSupport.customData;
import static com.hn.un.game.GameTestSupport.idle;
import static com.hn.un.game.GameTestSupport.idleFor;
import static com.hn.un.game.GameTestSupport.logs;
import static com.hn.un.game.GameTestSupport.slotShown;
import static com.hn.un.game.GameTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The game page's screen events and reward requests, through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenAdsTest {
    private static void screen(GameMainActivity activity, String uiName, boolean isOpen) {
        // GameBridge is an inner class, so it must be created from an activity instance.
        activity.new GameBridge().onHandleInGame(uiName, isOpen);
        idle();
    }

    private static int count(String message) {
        // Counts exact matches of the whole message, not substrings.
        return Collections.frequency(logs("GameMainActivity"), message);
    }

    @Test
    public void bannersAndFeedsFollowTheScreens() throws Exception {
        GameMainActivity activity = start(customData("AD_3", "0")).get();
        // Screen rules as traced here: MainUI shows feed2 and playerCtrl shows the banner. DlgSet
        // swaps feed2 for feed while it is open. DlgLevelSelect shows banner2 and DlgTry hides it.
        // Closing playerCtrl and then MainUI hides the banner and feed2.
        screen(activity, "MainUI", true);
        assertTrue(slotShown(activity, "feedAd2"));
        assertEquals(1, count("feed2 onAdShow"));
        screen(activity, "playerCtrl", true);
        assertTrue(slotShown(activity, "bannerAd"));
        screen(activity, "DlgSet", true);
        assertFalse(slotShown(activity, "feedAd2"));
        assertTrue(slotShown(activity, "feedAd"));
        screen(activity, "DlgSet", false);
        assertTrue(slotShown(activity, "feedAd2"));
        assertFalse(slotShown(activity, "feedAd"));
        screen(activity, "DlgLevelSelect", true);
        assertTrue(slotShown(activity, "bannerAd2"));
        screen(activity, "DlgTry", true);
        assertFalse(slotShown(activity, "bannerAd2"));
        screen(activity, "playerCtrl", false);
        assertFalse(slotShown(activity, "bannerAd"));
        screen(activity, "MainUI", false);
        assertFalse(slotShown(activity, "feedAd2"));

        // setFeedShow3 is static and goes through the same looper. Feed 3 fails because its
        // position is empty.
        GameMainActivity.setFeedShow3(true);
        idle();
        assertTrue("feed 3 has an empty position", logs("GameMainActivity").stream()
                .anyMatch(m -> m.startsWith("feed3 onAdFailed")));
    }

    @Test
    public void feed2ReturnsFortyFiveSecondsAfterItsDismissal() throws Exception {
        GameMainActivity activity = start(customData("AD_3", "0")).get();
        screen(activity, "MainUI", true);
        // The feed's close control is found by its text, BaseExpressAd.CLOSE, anywhere in the
        // window.
        View feed = GameTestSupport.findText(activity.getWindow().getDecorView(), BaseExpressAd.CLOSE);
        feed.performClick();
        idle();
        assertEquals(1, count("feed2 onAdDismissed"));
        assertFalse(slotShown(activity, "feedAd2"));
        // At 44 seconds feed2 is still hidden, and it is back on screen only at the 45th.
        idleFor(44);
        assertFalse(slotShown(activity, "feedAd2"));
        idleFor(1);
        assertTrue(slotShown(activity, "feedAd2"));
    }

    @Test
    public void interstitialsShowByChanceIntervalAndOneAtATime() throws Exception {
        // With AD_9 at 100, the first DlgHero shows interstitial3. While it is up, DlgPause shows
        // nothing. A second DlgHero inside AD_11's 5 seconds is refused, and after 5 seconds it
        // shows again. AD_0 at 100 makes DlgGameRank show the full video.
        GameMainActivity activity = start(customData("AD_9", "100", "AD_11", "5", "AD_0", "100")).get();
        screen(activity, "DlgHero", true);
        assertEquals(1, count("interstitial3 onAdShow"));
        screen(activity, "DlgPause", true);
        assertEquals("one interstitial at a time", 0, count("interstitial onAdShow"));
        closeShownAd();
        assertEquals(1, count("interstitial3 onAdDismissed"));
        screen(activity, "DlgHero", true);
        assertEquals("within AD_11 seconds", 1, count("interstitial3 onAdShow"));
        idleFor(5);
        screen(activity, "DlgHero", true);
        assertEquals(2, count("interstitial3 onAdShow"));
        closeShownAd();

        screen(activity, "DlgGameRank", true);
        assertEquals("AD_0 chance", 1, count("fullVideo onAdShow"));
        closeShownAd();
    }

    @Test
    public void interstitial4RepeatsEveryAd2SecondsWhilePlayerCtrlIsOpen() throws Exception {
        // With AD_2 at 10, interstitial4 first shows at 10 seconds rather than 9, then again 10
        // seconds after the close. It stops once playerCtrl closes: 30 more seconds add nothing.
        GameMainActivity activity = start(customData("AD_1", "100", "AD_2", "10")).get();
        screen(activity, "playerCtrl", true);
        idleFor(9);
        assertEquals(0, count("interstitial4 onAdShow"));
        idleFor(1);
        assertEquals(1, count("interstitial4 onAdShow"));
        closeShownAd();
        idleFor(10);
        assertEquals(2, count("interstitial4 onAdShow"));
        closeShownAd();
        screen(activity, "playerCtrl", false);
        idleFor(30);
        assertEquals(2, count("interstitial4 onAdShow"));
    }

    @Test
    public void rewardVideoAnswersThePage() throws Exception {
        // A second ask within 3 seconds is dropped. A video watched for 15 seconds rewards true,
        // and one closed at once rewards false.
        GameMainActivity activity = start(null).get();
        GameMainActivity.GameBridge bridge = activity.new GameBridge();
        bridge.showRewardVideoAd();
        idle();
        assertEquals(1, count("rewardVideo onAdShow"));
        bridge.showRewardVideoAd();
        idle();
        assertEquals("a second ask within 3 s is ignored", 1, count("rewardVideo onAdShow"));
        idleFor(15);
        closeShownAd();
        assertEquals(List.of("onRewarded true"), logs("GameWebActivity"));

        // Waiting 3 seconds gets past the window that drops repeated asks.
        idleFor(3);
        ShadowLog.clear();
        bridge.showRewardVideoAd();
        idle();
        closeShownAd();
        assertEquals("closed before the end", List.of("onRewarded false"), logs("GameWebActivity"));

        // The second ask comes 4 seconds in, past the 3-second window, while the first video is
        // still playing. It is answered false at once and a toast is shown.
        idleFor(4);
        bridge.showRewardVideoAd();
        idleFor(4);
        ShadowLog.clear();
        bridge.showRewardVideoAd();
        idle();
        assertEquals("not ready while the last one plays", List.of("onRewarded false"), logs("GameWebActivity"));
        assertEquals("暂无广告，请稍等。", ShadowToast.getTextOfLatestToast());
    }
}
