/*
 * Broadcast receiver bound to one Session: each broadcast it receives is logged and closes that
 * session's window through closeWindow(false, 2).
 */
package com.hihonor.gamecenter.fallback.core.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class CloseSystemWindowReceiver extends BroadcastReceiver {
    public static final ReceiverHolder holder = new ReceiverHolder();
    private static final String logTag = "CloseSystemWindowReceiver";
    private final Session session;

    public CloseSystemWindowReceiver(Session session) {
        this.session = session;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SDKLog.INSTANCE.d(logTag, "onReceive -> " + intent);
        // The intent's contents are not inspected, so every delivery triggers the same close.
        this.session.closeWindow(false, 2);
    }

    public static final class ReceiverHolder {
        private ReceiverHolder() {
        }
    }
}
