/*
 * Extends the framework Request with the Session that owns it, so handlers can reach per-client
 * state through getSession. The message, callback, retry count, interval and dispatcher go to the
 * superclass unchanged.
 */
package com.hihonor.gamecenter.fallback.core.session;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher;
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message;
import com.hihonor.gamecenter.gamesdk.common.framework.message.MessageCallback;

public final class RequestWithSession extends Request {

    private final Session session;

    public RequestWithSession(Session session, Message message, MessageCallback callback, int retryTimes, int interval, Dispatcher dispatcher) {
        super(message, callback, retryTimes, interval, dispatcher);
        this.session = session;
    }

    public final Session getSession() {
        return this.session;
    }
}
