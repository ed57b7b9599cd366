/*
 * Process-wide registry of sessions keyed by SessionKey, reached through getInstance or
 * holder.getManager, which both return the same instance. Each method is synchronized on the
 * manager to guard the plain HashMap. Separate calls, such as contains followed by put, are still
 * not atomic as a pair.
 */
package com.hihonor.gamecenter.fallback.core.session;

import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.util.HashMap;

public final class SessionManager {
    public static final SessionManagerAccessor holder = new SessionManagerAccessor();
    private static final SessionManager instance = new SessionManager();
    private final HashMap<SessionKey, Session> sessions = new HashMap<>();

    private SessionManager() {
    }

    public static final class SessionManagerAccessor {
        private SessionManagerAccessor() {
        }

        public final SessionManager getManager() {
            return SessionManager.getInstance();
        }
    }

    public static final SessionManager getInstance() {
        return instance;
    }

    public final synchronized boolean contains(SessionKey sessionKey) {
        return this.sessions.containsKey(sessionKey);
    }

    public final synchronized void put(SessionKey sessionKey, Session session) {
        SDKLog.INSTANCE.i("SM", "add," + sessionKey);
        this.sessions.put(sessionKey, session);
    }

    public final synchronized Session get(SessionKey sessionKey) {
        SDKLog.INSTANCE.i("SM", "get," + sessionKey);
        return this.sessions.get(sessionKey);
    }

    public final synchronized Session remove(Session session) {
        // The key is rebuilt from the session's own name, uid and pid, so removal finds the entry
        // only if it was put under a key with those same values. Otherwise it returns null.
        SessionKey sessionKey = new SessionKey(session.getName(), session.getUid(), session.getPid());
        SDKLog.INSTANCE.i("SM", "remove," + sessionKey);
        return this.sessions.remove(sessionKey);
    }
}
