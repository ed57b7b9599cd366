/*
 * Logs the error at error level, prefixed by the session's name. A null name prints as "null", as
 * in "null error 1002 no network".
 */
package com.hihonor.gamecenter.fallback.core.session;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

/** Tells the client of an error that ended a step of its session. */
public final class ErrorHandler {
    private final Session session;

    public ErrorHandler(Session session) {
        this.session = session;
    }

    public void handleError(int code, String message) {
        SDKLog.INSTANCE.e("ErrorHandler", session.getName() + " error " + code + " " + message);
    }
}
