/*
 * Receives reward playback status for the RewardVideo reached through the RewardLoadListener given
 * at construction. A close is reported to that video's listener as a dismissal, and an opening is
 * ignored. On a reward, the video's rewarded flag is set before onAdReward is called, so the flag
 * already reads true while the listener runs.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

/**
 * 激励视频状态回调
 */
public class RewardStatusListener implements RewardExpressAd.RewardAdStatusListener {

    public final RewardAdLoadListener adListener;

    public RewardStatusListener(RewardAdLoadListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onRewardAdClosed() {
        ((RewardLoadListener) adListener).video.listener.onAdDismissed();
    }

    @Override
    public void onRewardAdOpened() {
    }

    // The reward is granted once, when the video has played to its end.
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The cast throws ClassCastException if this was built with a load listener other than a
        // RewardLoadListener.
        RewardVideo video = ((RewardLoadListener) adListener).video;
        video.rewarded = true;
        video.listener.onAdReward();
    }

    @Override
    public native void onVideoError(int i);

    static {QarMod.int_(51);}
}
