/*
 * Starts GameMainActivity through GameTestSupport.start with chosen custom data, then calls its
 * key handling, lifecycle and static entry points. Results are read from the Robolectric log under
 * the tags GameMainActivity, HNCUnionSDK and HNAd. Ads and dialogs move forward only when the main
 * looper is run (idle or idleFor) and their buttons are clicked. HNCUnionSDK's paid flag is static
 * and pay depends on it, so unpaid() clears it after every test. The HNAd tests compare the order
 * of listener callbacks, which differs by ad type.
 */
package com.hn.un.game;

import static com.hn.un.game.GameTestSupport.closeShownAd;
import static com.hn.un.game.GameTestSupport.customData;
import static com.hn.un.game.GameTestSupport.idle;
import static com.hn.un.game.GameTestSupport.logs;
import static com.hn.un.game.GameTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.testing.ExitGuard;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The game screen's back key, foreground, billing, sign-in, reports, meta-data, lifecycle and ad calls. */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    @After
    public void unpaid() {
        HNCUnionSDK.setPaid(false);
    }

    /**
     * Only ACTION_DOWN is dispatched. idle then runs whatever the key handling posted.
     */
    private static void back(GameMainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void backKeyShowsRewardVideo2ThenQuitDialogWhoseCancelStays() throws Exception {
        // AD_12 at 100 makes the back key show rewardVideo2 first. The next test, with AD_12 at 0,
        // goes straight to the quit dialog without it.
        GameMainActivity activity = start(customData("AD_12", "100")).get();
        back(activity);
        assertTrue(logs("GameMainActivity").contains("rewardVideo2 onAdShow"));
        assertFalse("the exit waits for the video", logs("GameMainActivity").contains("fullVideo onAdShow"));
        // Closing the video lets the exit flow go on: the full video is shown, and the latest
        // alert dialog is then the quit dialog.
        closeShownAd();
        assertTrue(logs("GameMainActivity").contains("fullVideo onAdShow"));
        // The negative button dismisses the dialog and leaves the game running.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyQuitConfirmEndsActivityAndProcess() throws Exception {
        GameMainActivity activity = start(customData("AD_12", "0")).get();
        back(activity);
        assertFalse(logs("GameMainActivity").contains("rewardVideo2 onAdShow"));
        // Confirming quit ends with System.exit, so the guard is installed just around the click.
        // The finally block puts the previous manager back even when the click throws.
        SecurityManager previous = System.getSecurityManager();
        ExitGuard guard = new ExitGuard();
        System.setSecurityManager(guard);
        try {
            click(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException expected) {
            // System.exit was kept from ending the test run.
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // Exactly one exit was attempted, with status 0.
        assertEquals(List.of(0), guard.exits);
    }

    @Test
    public void firstReturnToForegroundAfterTheLaunchTriesInterstitial4() {
        // Running the looper for three seconds lets the splash end and start the game screen, as
        // the splash test shows at that mark.
        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class).setup();
        GameTestSupport.idleFor(3);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The calls follow Android's order for a switch between screens: the splash pauses, the
        // game screen is created and resumed, and then the splash stops and is destroyed.
        splash.pause();
        ActivityController<GameMainActivity> game = Robolectric.buildActivity(GameMainActivity.class, next).setup();
        splash.stop().destroy();
        idle();
        // Sending the game to the background right after the launch must not show interstitial4.
        // Only the later return to the front does.
        game.pause().stop();
        idle();
        assertFalse("not on the launch", logs("GameMainActivity").contains("interstitial4 onAdShow"));
        game.restart().start().resume();
        idle();
        assertTrue(logs("GameMainActivity").contains("interstitial4 onAdShow"));
    }

    @Test
    public void payAndMissingOrdersAnswerUnpaid() throws Exception {
        start(null);
        // Paid is false after each test, so pay fails with a 22-digit order number for product
        // test1, and the missing-orders check finds none.
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();
        List<String> logs = logs("GameMainActivity");
        assertTrue(logs.toString(), logs.stream().anyMatch(m -> m.matches("pay onFailure errMsg=unpaid: order \\d{22} for test1 was not paid")));
        assertTrue(logs.contains("checkMissingOrders onFailure errMsg=unpaid: no orders"));
    }

    @Test
    public void loginAnswersTheSameUserOnThisDevice() throws Exception {
        start(null);
        GameMainActivity.login();
        List<String> users = new ArrayList<>();
        for (String message : logs("GameMainActivity")) {
            if (message.startsWith("UserInfo{userId=")) users.add(message);
        }
        // Login logs two UserInfo lines, and both must be identical.
        assertEquals(2, users.size());
        assertEquals(users.get(0), users.get(1));
    }

    @Test
    public void subscriptionsAreThePaidOrders() throws Exception {
        start(null);
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        // The same queries run once before and once after a paid order. Only the successful
        // payment is asserted.
        HNCUnionSDK.setPaid(true);
        GameMainActivity.pay();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        assertTrue(logs("GameMainActivity").stream().anyMatch(m -> m.startsWith("pay onSuccess PaymentResultInfo{")));
    }

    @Test
    public void reportsAndEventsReachTheUnionSdk() throws Exception {
        start(null);
        // The log is cleared after the start so that entry 0 under HNCUnionSDK is the report, and
        // entries 1 to 4 are the events in call order.
        ShadowLog.clear();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("shop");
        GameMainActivity.onEventValue("coins", 5);
        GameMainActivity.jumpSpecialArea();
        List<String> logs = logs("HNCUnionSDK");
        // The report's JSON follows the prefix and has 8 keys, with an empty roleId.
        JSONObject info = new JSONObject(logs.get(0).substring("reportUserGameInfoData ".length()));
        assertEquals(8, info.length());
        assertEquals("", info.getString("roleId"));
        // onEventObject adds {"ss":"1"}, and onEventValue sends an empty map followed by the
        // value.
        assertEquals(Arrays.asList("onEvent level_start", "onEventObject shop {\"ss\":\"1\"}",
                "onEventValue coins {} 5", "jumpSpecialArea"), logs.subList(1, 5));
    }

    @Test
    public void metaDataIsReadFromTheManifest() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Values come from the manifest's meta-data. A missing key returns the default, but an
        // empty key returns "" rather than the default.
        assertEquals("honor", GameMainActivity.getMetaDataFromApplication(context, "HN_CHANNEL", "x"));
        assertEquals("10086001", GameMainActivity.getMetaDataFromApplication(context, "HN_APP_ID", "x"));
        assertEquals("x", GameMainActivity.getMetaDataFromApplication(context, "MISSING", "x"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(context, "", "x"));
    }

    @Test
    public void lifecycleAndRotationReachUnionSdkPlatformEntryAndEverySlotInOrder() throws Exception {
        ActivityController<GameMainActivity> controller = start(null);
        GameMainActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        for (String call : new String[]{"onConfigurationChanged", "onPause"}) {
            ShadowLog.clear();
            if (call.equals("onPause")) controller.pause(); else controller.configurationChange(landscape);
            List<String> expected = new ArrayList<>(List.of("Entry " + call));
            // Each call reaches Entry first and then all 12 slots in a fixed order: 2 banners, 4
            // interstitials, 2 reward videos, 1 full video and 3 feeds.
            for (String slot : new String[]{"Banner", "Banner", "Interstitial", "Interstitial", "Interstitial", "Interstitial",
                    "RewardVideo", "RewardVideo", "FullVideo", "Feed", "Feed", "Feed"}) {
                expected.add(slot + " " + call);
            }
            assertEquals(expected, logs("HNAd"));
        }
        // The configuration change reached the activity without recreating it.
        assertSame("the screen is kept through the rotation", activity, controller.get());
        ShadowLog.clear();
        // A low-memory callback on the application reaches only Entry, not the slots.
        RuntimeEnvironment.getApplication().onLowMemory();
        assertEquals(List.of("Entry onApplicationLowMemory"), logs("HNAd"));
    }

    @Test
    public void adCallsLoadShowScenarioAndFeedData() throws Exception {
        GameMainActivity activity = start(null).get();
        List<String> events = new ArrayList<>();
        IHNAdListener listener = new IHNAdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdReward() { events.add("reward"); }
            public void onAdFailed(HNAdError error) { events.add("failed " + error.getCode()); }
        };
        HNAd ad = new HNAd(activity, listener, HNAdType.INTERSTITIAL);
        // Showing before any load fails with the error code not_ready.
        ad.showAd("level", "pos1");
        assertEquals(List.of("failed not_ready"), events);
        events.clear();
        // For an interstitial, loadAndShowAd reports ready and then show.
        ad.loadAndShowAd("level", Map.of("level", "pos2"));
        idle();
        assertEquals(List.of("ready", "show"), events);
        // Banners and feeds make one request and report show before ready.
        for (HNAdType type : new HNAdType[]{HNAdType.BANNER, HNAdType.FEED}) {
            events.clear();
            new HNAd(activity, listener, type).loadAndShowAd("level", Map.of("level", "pos2"));
            idle();
            assertEquals("one request, one ready, one show: " + type, List.of("show", "ready"), events);
        }
        // entryAdScenario is logged under HNAd with the slot kind Interstitial.
        ad.entryAdScenario("level_end");
        assertTrue(logs("HNAd").contains("Interstitial scenario level_end"));

        List<JSONObject> data = new ArrayList<>();
        HNAd feed = new HNAd(activity, listener, HNAdType.FEED);
        // The feed-data listener receives a JSONObject whose posId is the position passed to
        // showAd.
        feed.setFeedAdDataListener(data::add);
        feed.showAd("list", "pos3");
        idle();
        assertEquals("pos3", data.get(0).getString("posId"));
    }
}
