/*
 * Checks what starting GameMainActivity does. It applies the custom data's switched-on and
 * switched-off events to its AD_ int fields, initializes Entry, preloads the full-screen slots but
 * not banners or feeds, and logs in. The second test feeds three kinds of missing data and expects
 * the defaults each time.
 */
package com.hn.un.game;

import static com.hn.un.game.GameTestSupport.customData;
import static com.hn.un.game.GameTestSupport.field;
import static com.hn.un.game.GameTestSupport.logs;
import static com.hn.un.game.GameTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.honorad.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The game screen's start. */
@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    @Test
    public void startAppliesCustomDataCreatesSlotsAndLogsIn() throws Exception {
        // customData builds switched-on events. The replace splices switched-off entries in just
        // before the closing "]}", so they land inside the same customEvents array.
        GameMainActivity activity = start(customData("AD_1", "30", "AD_7", "9", "AD_3", "x")
                .replace("]}", ",{\"eventId\":\"AD_0\",\"eventSwitch\":false},{\"eventId\":\"AD_12\",\"eventSwitch\":false},"
                        + "{\"eventId\":\"AD_4\",\"eventSwitch\":false,\"eventValue\":\"99\"}]}")).get();
        assertEquals(30, field(activity, "AD_1"));
        assertEquals(9, field(activity, "AD_7"));
        // "x" is not a number, so AD_3 keeps its default of 10.
        assertEquals("a bad number keeps the value", 10, field(activity, "AD_3"));
        // Switching off AD_0 and AD_12 sets them to 0, but AD_4 stays at 10 and its eventValue of
        // 99 is ignored.
        assertEquals("switched off", 0, field(activity, "AD_0"));
        assertEquals("switched off", 0, field(activity, "AD_12"));
        assertEquals("switched off keeps other keys", 10, field(activity, "AD_4"));

        assertTrue(Entry.isInitialized);
        // Interstitials, reward videos and the full video are loaded during the start.
        for (String slot : new String[]{"interstitialAd", "interstitialAd2", "interstitialAd3", "interstitialAd4",
                "rewardVideoAd", "rewardVideoAd2", "fullVideoAd"}) {
            assertTrue(slot, ReflectionHelpers.<HNAd>getField(activity, slot).isReady());
        }
        for (String slot : new String[]{"bannerAd", "bannerAd2", "feedAd", "feedAd2", "feedAd3"}) {
            assertFalse("requested only when shown: " + slot, ReflectionHelpers.<HNAd>getField(activity, slot).isReady());
        }
        assertTrue(logs("GameMainActivity").contains("login onSuccess "));
    }

    @Test
    public void customDataWithoutEventsOrEmptyOrMissingKeepsDefaults() throws Exception {
        // Three inputs are tried: JSON without customEvents, an empty file, and no file at all.
        // Each must leave AD_0 at 10, AD_2 at 60 and AD_12 at 5.
        for (String data : new String[]{"{\"other\":[]}", "", null}) {
            GameMainActivity activity = start(data).get();
            assertEquals(10, field(activity, "AD_0"));
            assertEquals(60, field(activity, "AD_2"));
            assertEquals(5, field(activity, "AD_12"));
        }
        // At least one of the three runs logs a line starting with "no custom data".
        assertTrue(logs("GameMainActivity").stream().anyMatch(m -> m.startsWith("no custom data")));
    }
}
