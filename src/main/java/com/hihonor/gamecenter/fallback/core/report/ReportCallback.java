/*
 * Result of a user game info report: success, or error code and message.
 */
package com.hihonor.gamecenter.fallback.core.report;

public interface ReportCallback {
    void onFailure(int errCode, String errMsg);

    void onSuccess();
}
