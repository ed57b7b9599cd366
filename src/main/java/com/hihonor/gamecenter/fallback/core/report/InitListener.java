/*
 * Callback run after each successful initialization in HiAnalyticsReporter.
 */
package com.hihonor.gamecenter.fallback.core.report;

public interface InitListener {
    void onInit();
}
