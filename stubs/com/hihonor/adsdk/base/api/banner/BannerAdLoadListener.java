// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.banner;

public interface BannerAdLoadListener {
    void onLoadSuccess(BannerExpressAd ad);

    void onFailed(String code, String message);
}
