// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.callback;

/** Events of a shown ad. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int code, String message) {
    }

    public void onAdClosed() {
    }

    public void onAdSkip(int dismissType) {
    }

    public void onMiniAppStarted() {
    }
}
