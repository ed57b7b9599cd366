package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

/**
 * 激励视频播放回调监听
 */
public class RewardAdListener extends AdListener {

    public final RewardAdLoadListener outer;
    public final RewardExpressAd ad;

    public RewardAdListener(RewardAdLoadListener outer, RewardExpressAd ad) {
        this.outer = outer;
        this.ad = ad;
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

    static {QarMod.int_(28);}
}
