/*
 * Forwards one interstitial's impression, close and click events to its FullVideo's listener. The
 * listener field is read when each event arrives, so a listener swapped in by show receives the
 * events. It changes no state of the slot.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class FullVideoAdListener extends AdListener {
    public final FullVideo video;

    public FullVideoAdListener(FullVideo video) {
        this.video = video;
    }

    @Override
    public void onAdImpression() {
        video.listener.onAdShow();
    }

    @Override
    public void onAdClosed() {
        video.listener.onAdDismissed();
    }

    @Override
    public void onAdClicked() {
        video.listener.onAdClick();
    }

    @Override
    public native void onAdImpressionFailed(int type, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(7);}
}
