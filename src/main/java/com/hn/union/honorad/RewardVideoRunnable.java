/*
 * Holds a RewardAdLoadListener for a Runnable whose run method is declared native.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class RewardVideoRunnable implements Runnable {
    public final RewardAdLoadListener adListener;

    public RewardVideoRunnable(RewardAdLoadListener rewardAdListener) {
        this.adListener = rewardAdListener;
    }

    @Override
    public native void run();

    static{QarMod.int_(3);}
}
