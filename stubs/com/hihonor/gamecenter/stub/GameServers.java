// Stand-in for the game-center servers, which cannot be had here (see README).
package com.hihonor.gamecenter.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * The play server (heartbeat, invalid) and the report server (user game info). Each keeps the
 * requests it gets and answers 0 (success) unless a test sets a failure code.
 */
public final class GameServers {
    public static int playFailCode;
    public static int reportFailCode;
    public static final List<String> requests = new ArrayList<>();

    private GameServers() {
    }

    public static void reset() {
        playFailCode = 0;
        reportFailCode = 0;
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
}
