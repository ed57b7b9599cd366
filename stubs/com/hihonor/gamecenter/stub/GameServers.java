// Stand-in for the game-center servers, which cannot be had here (see README).
package com.hihonor.gamecenter.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * The play server (heartbeat, invalid), the report server (user game info) and the privacy and
 * real-name answers of the game-center server. Each keeps the requests it gets and answers from
 * its state, which a test may set: 0 (success) unless a failure code is set.
 */
public final class GameServers {
    public static final int PRIVACY_DEVICE_FINISH = 0;
    public static final int PRIVACY_DEVICE_DISAGREE = 1;
    public static final int PRIVACY_USER_UPDATE = 2;

    public static int playFailCode;
    /** Where the privacy agreement stands: one of the PRIVACY_ values. */
    public static int privacyState;
    public static boolean realNameRequired;
    /** The player's real-name status: 1 is verified. */
    public static int realNameStatus;
    /** What the updated user agreement and privacy statement say changed; empty when unchanged. */
    public static String agreementUpdate;
    public static String privacyUpdate;
    /** The answer to a real-name verification: 0 accepts it. */
    public static int realNameVerifyCode;
    public static int reportFailCode;
    public static final List<String> requests = new ArrayList<>();

    private GameServers() {
    }

    public static void reset() {
        playFailCode = 0;
        reportFailCode = 0;
        privacyState = PRIVACY_DEVICE_FINISH;
        realNameRequired = false;
        realNameStatus = 0;
        realNameVerifyCode = 0;
        agreementUpdate = "";
        privacyUpdate = "";
        requests.clear();
    }

    /** A play request ("heartbeat" or "invalid") for the player; answers its code. */
    public static int play(String path, String openId) {
        requests.add(path + " " + openId);
        return playFailCode;
    }

    /** A report of the player's game info; answers its code. */
    public static int report(String path, String body) {
        requests.add(path + " " + body);
        return reportFailCode;
    }

    /** A privacy request ("query" or "finish"); answers where the agreement stands. */
    public static int privacy(String path, String openId) {
        requests.add("privacy/" + path + " " + openId);
        return privacyState;
    }

    /** A real-name verification; answers its code. */
    public static int verifyRealName(String openId) {
        requests.add("realname/verify " + openId);
        return realNameVerifyCode;
    }
}
