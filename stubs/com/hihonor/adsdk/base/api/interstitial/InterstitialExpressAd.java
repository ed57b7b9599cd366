// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.interstitial;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;

public class InterstitialExpressAd extends BaseExpressAd {
    public InterstitialExpressAd(String posId) {
        super(posId);
    }

    public void show(Activity activity) {
        showFullScreen(activity, 0xFFEF6C00, "Interstitial");
    }
}
