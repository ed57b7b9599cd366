// Stand-in for the analytics SDK, an outside analytics service that cannot be had here (see README).
package com.hihonor.hianalytics.process;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An analytics instance: it keeps the events it is given and counts the reports. An instance
 * without a collect URL cannot be made (refresh answers null).
 */
public class HiAnalyticsInstance {
    public final HiAnalyticsConfig operConf;
    /** Each event as "type eventId {fields}". */
    public final List<String> events = new ArrayList<>();
    public final List<Integer> reports = new ArrayList<>();

    HiAnalyticsInstance(HiAnalyticsConfig operConf) {
        this.operConf = operConf;
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> fields) {
        events.add(type + " " + eventId + " " + fields);
    }

    /**
     * In this stub the type is only recorded; the SDK sends the events it holds to the collect
     * URL.
     */
    public void onReport(int type) {
        reports.add(type);
    }

    public static class Builder {
        private HiAnalyticsConfig operConf;

        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            this.operConf = config;
            return this;
        }

        /**
         * This and the next three setters ignore their argument in this stub, unlike the SDK's
         * builder.
         */
        public Builder setMaintConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setHansetBrandId(String brandId) {
            return this;
        }

        public Builder setHandsetManufacturer(String manufacturer) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public HiAnalyticsInstance refresh(String tag) {
            if (operConf == null || TextUtils.isEmpty(operConf.collectUrl)) return null;
            return new HiAnalyticsInstance(operConf);
        }
    }
}
