/*
 * The base for the steps that a session's init must pass. A subclass decides when its condition is
 * met and calls the callback then; cancel stops a step that is waiting.
 */
package com.hihonor.gamecenter.fallback.core.init.intercept;

import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

/** One gate of a session's init: it holds the init until its condition is met, then completes the callback. */
public abstract class Interceptor {
    public interface InterceptCallback {
        void onComplete();
    }

    private final Session session;

    protected Interceptor(Session session) {
        this.session = session;
    }

    /**
     * The base method only logs which step is running for which session, and it never calls
     * callback.onComplete. An override must call it once its condition is met, or the init stays
     * held.
     */
    public void intercept(InterceptCallback callback) throws IOException {
        SDKLog.INSTANCE.d("sdkInit", getClass().getSimpleName() + " for " + session.getName());
    }

    public abstract void cancel();
}
