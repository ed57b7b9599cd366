/*
 * Reports a reward ad's impression and click to the RewardVideo that requested it. It reaches that
 * video by casting the stored load listener to RewardLoadListener and reading its video field. On
 * close it only clears that video's loaded flag.
 */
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

    /**
     * outer must be a RewardLoadListener, because every Java handler casts it. Any other type
     * fails with ClassCastException at the first event.
     */
    public RewardAdListener(RewardAdLoadListener outer, RewardExpressAd ad) {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdImpression() {
        ((RewardLoadListener) outer).video.listener.onAdShow();
    }

    // The status listener tells the slot of the close.
    @Override
    public void onAdClosed() {
        ((RewardLoadListener) outer).video.loaded = false;
    }

    @Override
    public void onAdClicked() {
        ((RewardLoadListener) outer).video.listener.onAdClick();
    }

    @Override
    public native void onAdImpressionFailed(int type, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(28);}
}
