/*
 * Sends one analytics event for each init step of a session, with the step's type, name, duration,
 * outcome code and message, plus the player's two agreement flags. The flags are held on the
 * reporter. Each report carries whatever setAgreement last set, or false for both before any call.
 */
package com.hihonor.gamecenter.fallback.core.report;

import com.hihonor.gamecenter.fallback.core.session.Session;

import java.util.LinkedHashMap;

/** Reports the steps of a session's init (type, step, duration, result) with the player's agreement. */
public final class EventReporter {
    public static final String EVENT_INIT_STEP = "fallback_init_step";

    private final Session session;
    private boolean agreedPrivacy;
    private boolean agreedUpdate;

    public EventReporter(Session session) {
        this.session = session;
    }

    /** Whether the player agreed to the privacy statement, and to its update. */
    public void setAgreement(boolean privacy, boolean update) {
        this.agreedPrivacy = privacy;
        this.agreedUpdate = update;
    }

    /**
     * A null required or message becomes an empty string. The map keeps insertion order, so the
     * fields go out in the order they are put.
     */
    public void report(String type, String step, long duration, String required, int code, String message) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", type);
        map.put("step", step);
        map.put("duration", String.valueOf(duration));
        map.put("required", required == null ? "" : required);
        map.put("code", String.valueOf(code));
        map.put("message", message == null ? "" : message);
        map.put("agree_privacy", String.valueOf(agreedPrivacy));
        map.put("agree_update", String.valueOf(agreedUpdate));
        HiAnalyticsReporter.INSTANCE.reportEvent(session.getContext(), EVENT_INIT_STEP, map, true, false);
    }
}
