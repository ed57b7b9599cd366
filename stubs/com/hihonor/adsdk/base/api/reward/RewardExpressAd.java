// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/** A reward video: the reward is granted once its play time has run out, if it is still open. */
public class RewardExpressAd extends BaseExpressAd {
    public static final long PLAY_TIME_MS = 15000;

    public interface RewardAdStatusListener {
        void onRewardAdClosed();

        void onRewardAdOpened();

        void onRewarded(RewardItem rewardItem);

        void onVideoError(int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable playEnd = this::playEnded;
    private RewardAdStatusListener statusListener;

    public RewardExpressAd(String posId) {
        super(posId);
    }

    public void setRewardAdStatusListener(RewardAdStatusListener listener) {
        this.statusListener = listener;
    }

    public void show(Activity activity) {
        showFullScreen(activity, 0xFF2E7D32, "Reward video");
        if (statusListener != null) statusListener.onRewardAdOpened();
        handler.postDelayed(playEnd, PLAY_TIME_MS);
    }

    private void playEnded() {
        if (statusListener != null) statusListener.onRewarded(new RewardItem(posId));
    }

    @Override
    protected void close() {
        handler.removeCallbacks(playEnd);
        super.close();
        if (statusListener != null) statusListener.onRewardAdClosed();
    }
}
