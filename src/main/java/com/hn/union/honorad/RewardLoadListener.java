/*
 * Keeps a fixed reference to its RewardVideo, so each subclass made for a load can pass the
 * platform's results back to it.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;

/** RewardVideo's load listener, which its ad's listeners reach the video through. */
public abstract class RewardLoadListener implements RewardAdLoadListener {
    public final RewardVideo video;

    public RewardLoadListener(RewardVideo video) {
        this.video = video;
    }
}
