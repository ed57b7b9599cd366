/*
 * Shared helpers for the game tests. customData builds the JSON that start writes to a temporary
 * file. start passes the file's path through the HNCUnionSDK.CUSTOM_DATA_FILE system property only
 * while GameMainActivity is built. start also zeroes static reward timers and moves the looper
 * clock to the current date, since ad intervals are measured on that clock. idle and idleFor run
 * the main looper. field and slotShown read the activity's private state by reflection. logs,
 * closeShownAd and findText read the log and find views by their text.
 */
package com.hn.un.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game screen as Android would, with the union server's custom data the test gives. */
final class GameTestSupport {
    private GameTestSupport() {
    }

    /** Custom data with each listed key switched on at the given value: "AD_1", "100", ... */
    static String customData(String... idsAndValues) {
        StringBuilder events = new StringBuilder();
        // Arguments are read in pairs, id then value. For example, ("AD_1","100") yields
        // {"customEvents":[{"eventId":"AD_1","eventSwitch":true,"eventValue":"100"}]}. With no
        // arguments the array is empty, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            if (events.length() > 0) events.append(',');
            events.append("{\"eventId\":\"").append(idsAndValues[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(idsAndValues[i + 1]).append("\"}");
        }
        return "{\"customEvents\":[" + events + "]}";
    }

    /** Starts GameMainActivity with the custom data (null: no file), and lets the first loads answer. */
    static ActivityController<GameMainActivity> start(String customData) throws Exception {
        // These static timestamps outlive an activity. Zeroing them stops an earlier test's videos
        // from gating this one.
        for (String field : new String[]{"mRewardVideoTime", "mRewardVideoTime2", "mFullVideoTime"}) {
            ReflectionHelpers.setStaticField(GameMainActivity.class, field, 0L);
        }
        File file = File.createTempFile("custom", ".json");
        file.deleteOnExit();
        if (customData == null) {
            // A null argument deletes the file, so the property names a path that does not exist.
            file.delete();
        } else {
            Files.write(file.toPath(), customData.getBytes(StandardCharsets.UTF_8));
        }
        System.setProperty(HNCUnionSDK.CUSTOM_DATA_FILE, file.getPath());
        // The game's clock reads the looper's clock: start it at today's date, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(java.time.Instant.now().toEpochMilli() - SystemClock.uptimeMillis()));
        // The finally block clears the property even if setup throws, so a later start never reads
        // a stale file.
        try {
            ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
            // Lets the first ad loads answer before the controller is returned.
            idle();
            return controller;
        } finally {
            System.clearProperty(HNCUnionSDK.CUSTOM_DATA_FILE);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int field(Object target, String name) {
        // The result is unboxed to int, so a field that is not an int throws ClassCastException.
        return ReflectionHelpers.getField(target, name);
    }

    /** Whether the slot's container is on screen. */
    static boolean slotShown(GameMainActivity activity, String slot) {
        // Follows the slot's HNAd through adCore and provider to its container. It counts as shown
        // only when the container exists, is VISIBLE and has at least one child.
        Object core = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, slot), "adCore");
        ViewGroup container = ReflectionHelpers.getField(ReflectionHelpers.getField(core, "provider"), "container");
        return container != null && container.getVisibility() == View.VISIBLE && container.getChildCount() > 0;
    }

    /** The messages logged under the tag, in order. */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Clicks the close control of the full-screen ad on top. */
    static void closeShownAd() {
        // Full-screen ads are shown in dialogs. With no dialog this is null and the next line
        // throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), BaseExpressAd.CLOSE).performClick();
        idle();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * given text, or null if none matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
