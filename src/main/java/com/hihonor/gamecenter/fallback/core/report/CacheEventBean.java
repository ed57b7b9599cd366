/*
 * Immutable value holder that pairs an event id with an ordered string map of event fields and a
 * flag for also sending to the maintenance channel. equals and hashCode compare all three fields,
 * so two beans with equal ids, equal map contents and the same flag are equal.
 */
package com.hihonor.gamecenter.fallback.core.report;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CacheEventBean {

    private String eventId;

    private LinkedHashMap<String, String> eventMap;
    private boolean alsoReportToMaintenance;

    /**
     * Rejects a null id or map with an exception before any field is set. The map is stored as
     * given, not copied, so later changes through the caller's reference or getEventMap also
     * change equals and hashCode.
     */
    public CacheEventBean(String eventId, LinkedHashMap<String, String> eventMap, boolean alsoReportToMaintenance) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        this.eventId = eventId;
        this.eventMap = eventMap;
        this.alsoReportToMaintenance = alsoReportToMaintenance;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final LinkedHashMap<String, String> getEventMap() {
        return this.eventMap;
    }

    public final boolean getAlsoReportToMaintenance() {
        return this.alsoReportToMaintenance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheEventBean)) {
            return false;
        }
        CacheEventBean cacheEventBean = (CacheEventBean) other;
        if (!Intrinsics.areEqual(this.eventId, cacheEventBean.eventId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventMap, cacheEventBean.eventMap)) {
            return false;
        }
        return this.alsoReportToMaintenance == cacheEventBean.alsoReportToMaintenance;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: for an id hash of 1, a map hash of 2 and the flag
        // true, the result is ((1*31)+2)*31+1 = 1024.
        int result = ((this.eventId.hashCode() * 31) + this.eventMap.hashCode()) * 31;
        return result + (this.alsoReportToMaintenance ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CacheEventBean(eventId=" + this.eventId + ", eventMap=" + this.eventMap + ", alsoReportToMaintenance=" + this.alsoReportToMaintenance + ")";
    }
}
