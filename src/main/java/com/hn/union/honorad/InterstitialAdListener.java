/*
 * Relays a loaded interstitial's impression, close and click events to its Interstitial's
 * listener, as that field stands when each event arrives. Unlike the feed listener, it leaves the
 * slot's loaded flag unchanged on close.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class InterstitialAdListener extends AdListener {
    public final Interstitial interstitial;

    public InterstitialAdListener(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdImpression() {
        interstitial.listener.onAdShow();
    }

    @Override
    public void onAdClosed() {
        interstitial.listener.onAdDismissed();
    }

    @Override
    public void onAdClicked() {
        interstitial.listener.onAdClick();
    }

    @Override
    public native void onAdImpressionFailed(int type, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(2);}
}
