/*
 * Runs a rewarded video slot. load stores the arguments via keep, and request clears loaded before
 * asking AdLoader for a reward ad. The load listener, a RewardLoadListener bound to this video,
 * stores the ad, attaches a RewardAdListener and a RewardStatusListener, sets loaded and reports
 * ready. show refuses with not_ready until that has happened, then clears loaded and rewarded
 * before playing, so rewarded reflects only the current play. Events reach the slot through the
 * listener field as the latest show set it.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.AdLoader;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.HonorAdProvider;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import org.json.JSONObject;

/**
 * 激励视频广告
 */
public class RewardVideo extends HonorAdProvider {
    public RewardExpressAd rewardAd;
    public String slotId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public double timeoutMs2 = 1000.0;
    /**
     * In these files it is set to true only by RewardStatusListener.onRewarded and reset on each
     * show, so isRewarded tells whether the latest play earned a reward.
     */
    public boolean rewarded;

    @Override
    public void load(final Activity activity, final ViewGroup container, final String posId, final JSONObject params, final IHNAdListener adListener) {
        keep(activity, container, posId, params, adListener);
        request();
    }

    public final native void obtainAd();

    public final native void O000O0O00OO0O0OOO0O(JSONObject params);

    public final void request() {
        loaded = false;
        AdLoader.loadReward(posId, rewardLoadListener);
    }

        @Override
        public void show(final Activity activity, final ViewGroup container, final String posId, final JSONObject params, final IHNAdListener adListener) {
            // The show caller's listener replaces the loader's, so playback, close and reward
            // events go to it.
            listener = adListener;
            if (!loaded) {
                listener.onAdFailed(new HNAdError("not_ready", "reward video not ready"));
                return;
            }
            // Cleared before playing, so the same ad cannot play twice without a new successful
            // request.
            loaded = false;
            rewarded = false;
            rewardAd.show(activity);
        }

    public final RewardAdLoadListener rewardLoadListener = new RewardLoadListener(this) {
        static {
            QarMod.int_(0);
        }

        /**
         * 广告获取成功
         */
        @Override
        public void onLoadSuccess(RewardExpressAd rewardAd) {
            // video is this RewardVideo, passed to the RewardLoadListener constructor above.
            video.rewardAd = rewardAd;
            rewardAd.setAdListener(new RewardAdListener(this, rewardAd));
            rewardAd.setRewardAdStatusListener(new RewardStatusListener(this));
            video.loaded = true;
            video.listener.onAdReady();
        }

        /**
         * @param errorCode :错误码
         * @param errorMsg  :错误信息
         */
        @Override
        public void onFailed(String errorCode, String errorMsg) {
            // loaded stays false, as request left it.
            video.listener.onAdFailed(new HNAdError(errorCode, errorMsg));
        }
    };

    public static RewardExpressAd getRewardAd(RewardVideo video) {
        return video.rewardAd;
    }

    /**
     * Unlike onLoadSuccess, this attaches no listeners and leaves loaded unchanged, so an ad
     * stored this way cannot be shown until loaded is set.
     */
    public static RewardExpressAd setRewardAd(RewardVideo video, RewardExpressAd ad) {
        video.rewardAd = ad;
        return ad;
    }

    public static void loadAd(RewardVideo video) {
        video.request();
    }

    public static boolean isRewarded(RewardVideo video) {
        return video.rewarded;
    }

    static {QarMod.int_(8);}
}
