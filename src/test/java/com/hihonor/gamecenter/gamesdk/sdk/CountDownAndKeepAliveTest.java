/*
 * Drives the CountDownHelper and KeepAliveHelper singletons and checks what they ask of
 * GameCenterApp through its calls and registered lists. KeepAliveHelper's progress is read from
 * its private static state field. Because both helpers are singletons, setUp restores the state to
 * 1, turns supported off, empties the retryConfig runs and resets GameCenterApp before each test.
 * Timers advance only as idleFor moves the main looper clock.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hihonor.gamecenter.gamesdk.sdk.countdown.CountDownHelper;
import com.hihonor.gamecenter.gamesdk.sdk.keepalive.KeepAliveHelper;
import com.hihonor.gamecenter.stub.GameCenterApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The countdown and keep-alive download, through the game-center service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CountDownAndKeepAliveTest {
    private final KeepAliveHelper keep = KeepAliveHelper.instance;
    private Activity activity;

    @Before
    public void setUp() {
        GameCenterApp.reset();
        keep.setState(1);
        keep.setSupported(false);
        // The retry counter outlives a test; the clock starts again with each one.
        ReflectionHelpers.<java.util.Collection<?>>getField(
                ReflectionHelpers.getStaticField(KeepAliveHelper.class, "retryConfig"), "runs").clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idleFor(long seconds) {
        // Advances the main looper's clock and runs every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int state() {
        // state is private and static, so it is read by reflection.
        return ReflectionHelpers.getStaticField(KeepAliveHelper.class, "state");
    }

    @Test
    public void countdownTicksThenFinishesOnceAndANewStartCancelsTheOld() {
        // The count is restarted with 3 after 2 s. Three more seconds then give one finish and a
        // null timer, and five further seconds add nothing, so the first countdown never finished.
        CountDownHelper.instance.start(5);
        idleFor(2);
        CountDownHelper.instance.start(3);
        idleFor(3);
        assertEquals(List.of("countDownFinish"), GameCenterApp.calls);
        assertNull(CountDownHelper.getTimer());
        idleFor(5);
        assertEquals("the first countdown was cancelled", List.of("countDownFinish"), GameCenterApp.calls);
        assertTrue("ticks", ShadowLog.getLogsForTag("CountDownHelper").stream().anyMatch(l -> l.msg.equals(">>>>>>==1")));
    }

    @Test
    public void registrationThenBackgroundAppliesAndUnapplies() {
        // Before checkDownloadVersion registers the app, unapplyKeep and onBackground change
        // nothing and make no calls.
        keep.unapplyKeep();
        keep.onBackground(activity);
        assertEquals("nothing before registration", 1, state());
        // Registration sends the app's own package name and moves the state to 2; going to the
        // background then applies the keep and moves it to 3.
        keep.checkDownloadVersion();
        assertEquals(List.of(RuntimeEnvironment.getApplication().getPackageName()), GameCenterApp.registered);
        assertEquals(2, state());
        keep.onBackground(activity);
        assertEquals(3, state());
        keep.unapplyKeep();
        assertEquals(List.of("apply", "unapply"), GameCenterApp.calls);
    }

    @Test
    public void finishingActivityAndCounterKeepState2() {
        keep.checkDownloadVersion();
        // A finishing activity does not trigger an apply, so the state stays 2.
        activity.finish();
        keep.onBackground(activity);
        assertEquals(2, state());
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        // The live activity applies the keep. After setState(2), a second background within 3 s is
        // skipped, and after idling 3 s it applies again, giving two "apply" calls.
        keep.onBackground(live);
        keep.setState(2);
        keep.onBackground(live);
        assertEquals("within 3 s of the last apply", 2, state());
        idleFor(3);
        keep.onBackground(live);
        assertEquals(3, state());
        assertEquals(List.of("apply", "apply"), GameCenterApp.calls);
    }

    @Test
    public void oldCoreFailedRegistrationAndCheckedCore() {
        // With core code 80016099, neither check registers anything and the state stays 1;
        // 80016100 is accepted below.
        GameCenterApp.coreVersionCode = 80016099;
        keep.checkDownloadVersion();
        keep.checkKeepVersion();
        assertEquals("unsupported core", List.of(), GameCenterApp.registered);
        assertEquals(1, state());

        GameCenterApp.coreVersionCode = 80016100;
        // With registerCode 2, the state still becomes 2, but going to the background records
        // "status 0", and unapplyKeep sets state 5 without an "unapply" call.
        GameCenterApp.registerCode = 2;
        keep.checkDownloadVersion();
        assertEquals(2, state());
        keep.onBackground(activity);
        keep.unapplyKeep();
        assertEquals(5, state());
        assertEquals("no unapply without a registration", List.of("status 0"), GameCenterApp.calls);

        // checkKeepVersion moves the state to 4, after which the next background records "status
        // 1".
        keep.checkKeepVersion();
        assertEquals(4, state());
        keep.onBackground(activity);
        assertEquals(List.of("status 0", "status 1"), GameCenterApp.calls);
    }
}
