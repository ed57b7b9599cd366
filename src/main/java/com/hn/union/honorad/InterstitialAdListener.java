package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class InterstitialAdListener extends AdListener {
    public final Interstitial interstitial;

    public InterstitialAdListener(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public native void onAdImpression();

    @Override
    public native void onAdClosed();

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdImpressionFailed(int type, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(2);}
}
