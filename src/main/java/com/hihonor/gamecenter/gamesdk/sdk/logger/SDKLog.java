package com.hihonor.gamecenter.gamesdk.sdk.logger;

import android.util.Log;

/** The game-center SDK's log. */
public final class SDKLog {
    public static final SDKLog INSTANCE = new SDKLog();

    private SDKLog() {
    }

    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    public void e(String tag, String message) {
        Log.e(tag, message);
    }
}
