// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onFailed(String code, String message);

    void onLoadSuccess(SplashExpressAd ad);
}
