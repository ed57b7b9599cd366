// Stand-in for the game-center servers, which cannot be had here (see README).
package com.hihonor.gamecenter.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The play server (heartbeat, invalid), the report server (user game info) and the account, privacy
 * and real-name answers of the game-center server. Each keeps the requests it gets and answers from
 * the request and what it has recorded; a test may set a failure code instead.
 */
public final class GameServers {
    public static final int PRIVACY_DEVICE_FINISH = 0;
    public static final int PRIVACY_DEVICE_DISAGREE = 1;
    public static final int PRIVACY_USER_UPDATE = 2;
    /** The answer to a request from a client that is not signed in: its login is lost. */
    public static final int LOGIN_INVALID = 7001;

    public static int playFailCode;
    /** Where the privacy agreement stands: one of the PRIVACY_ values; an update waits for each player's agreement. */
    public static int privacyState;
    /** Whether the game asks its players to verify a real name. */
    public static boolean realNameRequired;
    /** What the updated user agreement and privacy statement say changed; empty when unchanged. */
    public static String agreementUpdate;
    public static String privacyUpdate;
    /** A failure code for real-name verifications: 0 verifies each signed-in player it is sent. */
    public static int realNameVerifyCode;
    public static int reportFailCode;
    public static final List<String> requests = new ArrayList<>();
    /** User ids by open id, given to each signed-in player at first sight. */
    private static final Map<String, String> users = new HashMap<>();
    private static final Set<String> agreed = new HashSet<>();
    private static final Set<String> verified = new HashSet<>();

    private GameServers() {
    }

    public static void reset() {
        playFailCode = 0;
        reportFailCode = 0;
        privacyState = PRIVACY_DEVICE_FINISH;
        realNameRequired = false;
        realNameVerifyCode = 0;
        agreementUpdate = "";
        privacyUpdate = "";
        requests.clear();
        users.clear();
        agreed.clear();
        verified.clear();
    }

    /** The player's user id for the open id and token; none when the client is not signed in. */
    public static String userId(String openId, String token) {
        if (openId.isEmpty() || token.isEmpty()) return "";
        return users.computeIfAbsent(openId, id -> String.valueOf(10000001 + users.size()));
    }

    /** A play request ("heartbeat" or "invalid") for the player; answers its code. */
    public static int play(String path, String openId, String token) {
        requests.add(path + " " + openId);
        if (playFailCode != 0) return playFailCode;
        return userId(openId, token).isEmpty() ? LOGIN_INVALID : 0;
    }

    /** A report of the player's game info; answers its code. */
    public static int report(String path, String openId, String token, String body) {
        requests.add(path + " " + body);
        if (reportFailCode != 0) return reportFailCode;
        return userId(openId, token).isEmpty() ? LOGIN_INVALID : 0;
    }

    /** A privacy request: "finish" records the player's agreement; "query" answers where it stands for the player. */
    public static int privacy(String path, String openId) {
        requests.add("privacy/" + path + " " + openId);
        if ("finish".equals(path)) agreed.add(openId);
        return privacyState == PRIVACY_USER_UPDATE && agreed.contains(openId) ? PRIVACY_DEVICE_FINISH : privacyState;
    }

    /** The player's real-name status: 1 verified, else 0. */
    public static int realNameStatus(String userId) {
        return verified.contains(userId) ? 1 : 0;
    }

    /** A real-name verification of the player with the name and ID number; answers its code, and records an accepted one. */
    public static int verifyRealName(String openId, String token, String name, String idCard) {
        requests.add("realname/verify " + openId + " " + name + " " + idCard);
        String userId = userId(openId, token);
        if (realNameVerifyCode != 0) return realNameVerifyCode;
        if (userId.isEmpty()) return LOGIN_INVALID;
        verified.add(userId);
        return 0;
    }
}
