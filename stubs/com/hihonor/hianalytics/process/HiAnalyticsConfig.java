// Stand-in for the analytics SDK, an outside analytics service that cannot be had here (see README).
package com.hihonor.hianalytics.process;

/** Where and how events are collected. */
public class HiAnalyticsConfig {
    public final String collectUrl;
    public final String channel;

    HiAnalyticsConfig(Builder builder) {
        this.collectUrl = builder.collectUrl;
        this.channel = builder.channel;
    }

    public static class Builder {
        private String collectUrl;
        private String channel;

        public Builder setCollectURL(String url) {
            this.collectUrl = url;
            return this;
        }

        /**
         * Every setter here but setCollectURL and setChannel ignores its argument in this stub,
         * unlike the SDK's builder, which keeps each value in the config it builds.
         */
        public Builder setEnableUUID(boolean enable) {
            return this;
        }

        public Builder setUdid(String udid) {
            return this;
        }

        public Builder setOAID(String oaid) {
            return this;
        }

        public Builder setOAIDTracking(boolean tracking) {
            return this;
        }

        public Builder setHonorOAID(String oaid) {
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAutoReportThreshold(int threshold) {
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
