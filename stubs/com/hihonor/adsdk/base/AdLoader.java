// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardAdLoadListener;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;

import java.util.Collections;

/**
 * Ad requests. The answer comes later on the main thread: a failure before init or for an empty
 * position id (no fill), else a placeholder ad for the position.
 */
public final class AdLoader {
    public static final String ERROR_NOT_INIT = "-1";
    public static final String ERROR_NO_FILL = "-2";

    interface Answer {
        void success();

        void failed(String code, String message);
    }

    private static void request(String posId, Answer answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!HnAds.isInit()) {
                answer.failed(ERROR_NOT_INIT, "ad sdk not initialized");
            } else if (TextUtils.isEmpty(posId)) {
                answer.failed(ERROR_NO_FILL, "no ad for an empty position id");
            } else {
                answer.success();
            }
        });
    }

    public static void loadBanner(String posId, BannerAdLoadListener listener) {
        request(posId, new Answer() {
            public void success() { listener.onLoadSuccess(new BannerExpressAd(posId)); }
            public void failed(String code, String message) { listener.onFailed(code, message); }
        });
    }

    public static void loadPictureText(String posId, PictureTextAdLoadListener listener) {
        request(posId, new Answer() {
            public void success() { listener.onAdLoaded(Collections.singletonList(new PictureTextExpressAd(posId))); }
            public void failed(String code, String message) { listener.onFailed(code, message); }
        });
    }

    public static void loadInterstitial(String posId, InterstitialAdLoadListener listener) {
        request(posId, new Answer() {
            public void success() { listener.onAdLoaded(new InterstitialExpressAd(posId)); }
            public void failed(String code, String message) { listener.onFailed(code, message); }
        });
    }

    public static void loadReward(String posId, RewardAdLoadListener listener) {
        request(posId, new Answer() {
            public void success() { listener.onLoadSuccess(new RewardExpressAd(posId)); }
            public void failed(String code, String message) { listener.onFailed(code, message); }
        });
    }

    public static void loadSplash(String posId, SplashAdLoadListener listener) {
        request(posId, new Answer() {
            public void success() { listener.onLoadSuccess(new SplashExpressAd(posId)); }
            public void failed(String code, String message) { listener.onFailed(code, message); }
        });
    }
}
