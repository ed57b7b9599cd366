/*
 * Hands out one AdSession per id, creating it on the first request and keeping it in a static map.
 * The method is synchronized so that two threads asking for a new id share the same session.
 */
package com.hn.cc.un;

import java.util.HashMap;
import java.util.Map;

public final class AdSessionRegistry {
    private static final Map<String, AdSession> sessions = new HashMap<>();

    public static synchronized AdSession get(String id) {
        return sessions.computeIfAbsent(id, AdSession::new);
    }
}
