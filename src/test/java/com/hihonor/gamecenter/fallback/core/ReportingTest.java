/*
 * Drives the heartbeat, the analytics reporter, the user game info report and the VIP level tables
 * under Robolectric. Results are read from three places: the callback strings collected in heard,
 * the event strings recorded on the HiAnalyticsInstance, and the dialogs captured by
 * ShadowAlertDialog. Every test starts from GameServers.reset() and a cleared static haInstance,
 * so reporter state from one test cannot leak into the next. Work posted to the main looper, such
 * as dialog clicks and delayed callbacks, runs only when idle() drains the looper, so assertions
 * on it follow an idle call.
 */
package com.hihonor.gamecenter.fallback.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.gamecenter.fallback.core.heartbeat.HeartBeat;
import com.hihonor.gamecenter.fallback.core.net.common.UrlConfig;
import com.hihonor.gamecenter.fallback.core.report.HiAnalyticsReporter;
import com.hihonor.gamecenter.fallback.core.report.InitListener;
import com.hihonor.gamecenter.fallback.core.report.ReportCallback;
import com.hihonor.gamecenter.fallback.core.report.UserGameInfoReporter;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.vip.VipLevelResources;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean;
import com.hihonor.gamecenter.gamesdk.sdk.aar.R;
import com.hihonor.gamecenter.stub.GameServers;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Heartbeat, analytics, the user game info report and the VIP level resources. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    private Context context;
    /**
     * Ordered log of callback results; the tests compare exact lists, so both the order and the
     * count of entries matter.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GameServers.reset();
        // haInstance is static on the reporter singleton. Setting it to null makes reportEvent
        // drop events until initHa runs again, which the first step of
        // reportEventAddsCommonFieldsAndGoesWhereAsked relies on.
        ReflectionHelpers.setStaticField(HiAnalyticsReporter.class, "haInstance", null);
    }

    /**
     * initHa builds the instance synchronously, so its events list can be inspected straight away
     * without polling.
     */
    private HiAnalyticsInstance initHa() {
        HiAnalyticsReporter.INSTANCE.initHa(context, "https://collect.test", false);
        return HiAnalyticsReporter.INSTANCE.getHaInstance();
    }

    /**
     * The paused main looper holds posted tasks until idled, so dialog results and re-sent beats
     * appear only after this call.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heartBeatLostLoginLoginAgainAndFailures() {
        HiAnalyticsInstance ha = initHa();
        Session session = new Session(context, "game", 1, 1);
        HeartBeat heartBeat = new HeartBeat();
        // With no openId or token set, the beat is not answered; a login dialog opens and the
        // callback is held back, which is why heard stays empty.
        heartBeat.sendHeartBeat(session, result -> heard.add("beat " + result));
        idle();
        assertTrue("not signed in: the login is lost", heard.isEmpty());
        // The leading digit of each event string comes from the reporter, followed by the event
        // name; exactly one start event is expected at this point.
        assertEquals(1, ha.events.stream().filter(e -> e.startsWith("0 fallback_heart_beat_start")).count());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        session.setOpenId("o1");
        session.setToken("t1");
        // The credentials are set before the click, so the held heartbeat is sent again and
        // answers true once the looper is idled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("logged in again, the heartbeat is sent again", List.of("beat true"), heard);
        // Now signed in, the beat completes synchronously and the callback fires with no idle
        // needed.
        heartBeat.sendHeartBeat(session, result -> heard.add("beat " + result));
        assertEquals(List.of("beat true", "beat true"), heard);

        // Even with the server failing with this code, no new dialog is created, because the login
        // dialog opens only once for this HeartBeat.
        GameServers.playFailCode = 7002;
        // Clears the captured dialog, so getLatestAlertDialog returns null unless a new one is
        // created after this point.
        ShadowAlertDialog.reset();
        heartBeat.sendHeartBeat(session, result -> heard.add("beat " + result));
        assertNull("the login dialog opens once", ShadowAlertDialog.getLatestAlertDialog());

        // A generic server failure is reported as fallback_request_fail carrying error_code, and
        // the start event count stays at 1, so later beats do not report a start again.
        GameServers.playFailCode = 500;
        heartBeat.sendHeartBeat(session, result -> heard.add("beat " + result));
        assertTrue(ha.events.stream().anyMatch(e -> e.contains("fallback_request_fail") && e.contains("error_code=500")));
        assertEquals(1, ha.events.stream().filter(e -> e.startsWith("0 fallback_heart_beat_start")).count());

        // The failed beats added nothing to heard, so the two reportInvalid results land at
        // indices 2 and 3; both report false here, with a failing and with a zero fail code.
        heartBeat.reportInvalid(session, result -> heard.add("invalid " + result));
        GameServers.playFailCode = 0;
        heartBeat.reportInvalid(session, result -> heard.add("invalid " + result));
        assertEquals(List.of("invalid false", "invalid false"), heard.subList(2, 4));
    }

    @Test
    public void analyticsInitWithAndWithoutUrlLookupCallsTheListeners() throws Exception {
        InitListener listener = () -> heard.add("init");
        HiAnalyticsReporter reporter = HiAnalyticsReporter.INSTANCE;
        reporter.addInitListener(listener);
        // The same listener is added twice, yet heard ends with a single "init", so a duplicate
        // registration is kept only once.
        reporter.addInitListener(listener);
        reporter.init(false);
        // init(false) finishes on another thread; this loop polls up to 100 times 20 ms, about 2
        // s, until the instance exists.
        for (int i = 0; i < 100 && reporter.getHaInstance() == null; i++) Thread.sleep(20);
        // The collect URL comes from the GrsClient lookup of the "com.hihonor.hianalytics/ROOT"
        // entry.
        assertEquals("http://127.0.0.1/hianalytics", reporter.getHaInstance().operConf.collectUrl);
        assertEquals(List.of("init"), heard);
        reporter.reportEvent(context, "pay_finish", new LinkedHashMap<>(), true, false);
        assertTrue(reporter.getHaInstance().events.get(0).startsWith("0 pay_finish "));

        // Removing the entry makes the lookup fail. It is put back after the wait, so later tests
        // still find it.
        String url = GrsClient.urls.remove("com.hihonor.hianalytics/ROOT");
        ReflectionHelpers.setStaticField(HiAnalyticsReporter.class, "haInstance", null);
        reporter.init(false);
        // A fixed wait is used because a failed lookup leaves the instance null, and there is no
        // change to poll for.
        Thread.sleep(300);
        GrsClient.urls.put("com.hihonor.hianalytics/ROOT", url);
        assertNull("the lookup failed", reporter.getHaInstance());

        // With SUPPORT_GRS off, init(true) skips the lookup and takes the collect URL from
        // UrlConfig instead.
        Constants.INSTANCE.setSUPPORT_GRS(false);
        HiAnalyticsInstance before = reporter.getHaInstance();
        reporter.init(true);
        for (int i = 0; i < 100 && reporter.getHaInstance() == before; i++) Thread.sleep(20);
        assertEquals(UrlConfig.instance.getHaUrl(), reporter.getHaInstance().operConf.collectUrl);
        reporter.removeInitListener(listener);
        reporter.initHa(context, "https://again.test", false);
        // The second "init" comes from init(true); initHa runs after the listener is removed and
        // adds nothing.
        assertEquals(List.of("init", "init"), heard);
        Constants.INSTANCE.setSUPPORT_GRS(true);
    }

    @Test
    public void reportEventAddsCommonFieldsAndGoesWhereAsked() {
        HiAnalyticsReporter reporter = HiAnalyticsReporter.INSTANCE;
        // haInstance is still null here, so this event is dropped rather than queued.
        reporter.reportEvent(context, "before", new LinkedHashMap<>(), true, true);
        HiAnalyticsInstance ha = initHa();
        assertTrue("dropped before init", ha.events.isEmpty());
        LinkedHashMap<String, String> given = new LinkedHashMap<>();
        given.put("report_source", "game");
        // The caller's map is changed in place: report_source is kept when given, and channel and
        // appver are added to it.
        reporter.reportEvent(context, "e1", given, true, false);
        LinkedHashMap<String, String> plain = new LinkedHashMap<>();
        // The mask 8 selects the declared default for the first boolean flag, so the false passed
        // in that position is ignored.
        HiAnalyticsReporter.reportEvent$default(reporter, context, "e2", plain, false, false, 8, null);
        assertEquals(2, ha.events.size());
        assertTrue(ha.events.get(0).startsWith("0 e1 "));
        assertEquals("game", given.get("report_source"));
        assertEquals("ry_gamecenter_sdk", given.get("channel"));
        assertEquals("2.0.16.302", given.get("appver"));
        assertTrue(ha.events.get(1).startsWith("0 e2 "));
        // A map without report_source receives "sdk_fallback".
        assertEquals("sdk_fallback", plain.get("report_source"));
        // Exactly two report entries are recorded at this point, and both are 0.
        assertEquals(List.of(0, 0), ha.reports);
        reporter.reportEvent(context, "e3", new LinkedHashMap<>(), false, true);
        // The leading digit follows the last flag: e1 (true, false) and e2 give "0", while e3
        // (false, true) gives "1".
        assertTrue(ha.events.get(2).startsWith("1 e3 "));
    }

    @Test
    public void userGameInfoReportPassesSuccessAndFailureOn() {
        Session session = new Session(context, "game", 1, 1);
        ReportCallback callback = new ReportCallback() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                heard.add("failure " + errCode);
            }

            @Override
            public void onSuccess() {
                heard.add("success");
            }
        };
        UserGameInfoBean info = new UserGameInfoBean("r1", "Hero", "12", "a1", "Area 1");
        new UserGameInfoReporter(session, info, callback).reportUserGameInfo();
        session.setOpenId("o1");
        session.setToken("t1");
        new UserGameInfoReporter(session, info, callback).reportUserGameInfo();
        GameServers.reportFailCode = 9;
        new UserGameInfoReporter(session, info, callback).reportUserGameInfo();
        // The first report has no login and fails with GameServers.LOGIN_INVALID. The second
        // succeeds after the credentials are set, and reportFailCode 9 reaches onFailure
        // unchanged.
        assertEquals(List.of("failure " + GameServers.LOGIN_INVALID, "success", "failure 9"), heard);
        // The request body is JSON carrying the role name, which is the bean's second argument.
        assertTrue(GameServers.requests.get(0).contains("\"roleName\":\"Hero\""));
    }

    @Test
    public void everyVipLevelHasItsIconAndName() {
        VipLevelResources vip = VipLevelResources.instance;
        int[] icons = {R.drawable.game_sdk_ic_mine_copper, R.drawable.game_sdk_ic_mine_silver, R.drawable.game_sdk_ic_mine_gold,
                R.drawable.game_sdk_ic_mine_platinum, R.drawable.game_sdk_ic_mine_drill};
        String[] tiers = {"青铜", "白银", "黄金", "铂金", "钻石"};
        // Levels 1 to 15 form five tiers of three. For example, level 7 gives tier (7-1)/3 = 2, so
        // it takes icons[2] and the name tiers[2] plus (7-1)%3+1 = 1.
        for (int level = 1; level <= 15; level++) {
            int tier = (level - 1) / 3;
            assertEquals("level " + level, level <= 3 ? icons[0] : icons[tier], vip.getLevelIcon(level));
            assertEquals(tiers[tier] + ((level - 1) % 3 + 1), vip.getLevelName(level));
        }
        // Levels outside 1 to 15, such as 0 and 16, fall back to the first tier's icon.
        assertEquals(icons[0], vip.getLevelIcon(0));
        assertEquals(icons[0], vip.getLevelIcon(16));
    }
}
