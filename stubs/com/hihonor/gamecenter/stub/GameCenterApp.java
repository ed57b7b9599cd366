// Stand-in for the game-center app's service, another app that cannot be had here (see README).
package com.hihonor.gamecenter.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * The game-center app as the SDK sees it: its core version, keep-download registration and
 * what the SDK told it. It answers from this state, which a test may set.
 */
public final class GameCenterApp {
    /** Whether the app is on the device; without it every call fails. */
    public static boolean installed = true;
    public static int coreVersionCode = 80016100;
    public static String coreVersionName = "8.0.16.100";
    /** The code the keep-download registration answers: 0 registers, any other is a failure. */
    public static int registerCode = 0;

    public static final List<String> registered = new ArrayList<>();
    public static final List<String> calls = new ArrayList<>();

    private GameCenterApp() {
    }

    public static void reset() {
        installed = true;
        coreVersionCode = 80016100;
        coreVersionName = "8.0.16.100";
        registerCode = 0;
        registered.clear();
        calls.clear();
    }

    /** Registers the package for keep download; answers the registration code. */
    public static int registerKeepDownload(String packageName) {
        if (!installed) return -1;
        if (registerCode == 0) registered.add(packageName);
        return registerCode;
    }

    /** Records a call that the SDK makes: apply, unapply, status, countdown finish. */
    public static void call(String what) {
        calls.add(what);
    }
}
