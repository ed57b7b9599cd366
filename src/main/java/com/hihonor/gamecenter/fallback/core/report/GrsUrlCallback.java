/*
 * Receives the result of the asynchronous GRS lookup started by HiAnalyticsReporter and finishes
 * analytics setup with the URL it returns.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.IQueryUrlCallBack;
import com.hihonor.gamecenter.fallback.core.net.common.UrlConfig;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

public final class GrsUrlCallback implements IQueryUrlCallBack {

    private final Context context;
    private final boolean isAsync;

    GrsUrlCallback(Context context, boolean isAsync) {
        this.context = context;
        this.isAsync = isAsync;
    }

    @Override
    public void onCallBackFail(int errorCode) {
        // Only logs, so haInstance is not set and reportEvent drops events until another init
        // succeeds.
        SDKLog.INSTANCE.e("FReporter", "getGrsUrl fail:" + errorCode);
    }

    @Override
    public void onCallBackSuccess(String url) {
        SDKLog.INSTANCE.d("FReporter", "getGrsUrl onCallBackSuccess:" + url);
        // An empty success result falls back to the URL configured in UrlConfig, so initHa still
        // runs.
        if (!TextUtils.isEmpty(url)) {
            HiAnalyticsReporter.INSTANCE.initHa(this.context, url, this.isAsync);
        } else {
            HiAnalyticsReporter.INSTANCE.initHa(this.context, UrlConfig.instance.getHaUrl(), this.isAsync);
        }
    }
}
