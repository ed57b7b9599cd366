/*
 * Runs a full-screen video slot, backed by an interstitial express ad, in two steps: load requests
 * and show plays. load stores the arguments via keep, then request clears loaded and asks AdLoader
 * through loadListener. onLoaded keeps the ad, attaches a FullVideoAdListener, sets loaded and
 * reports ready. show fails with not_ready unless a load has succeeded since the last show. It
 * clears loaded before playing, so one loaded ad plays at most once.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.interstitial.InterstitialAdLoadListener;
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd;
import com.hihonor.adsdk.base.AdLoader;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.HonorAdProvider;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import org.json.JSONObject;

public class FullVideo extends HonorAdProvider {

    public InterstitialExpressAd interstitialAd;

    @Override
    public void load(final Activity activity, final ViewGroup container, final String posId, final JSONObject customSize, final IHNAdListener iHNAdListener) {
        keep(activity, container, posId, customSize, iHNAdListener);
        request();
    }

    public final native void obtainAd();

    public final void request() {
        loaded = false;
        AdLoader.loadInterstitial(posId, loadListener);
    }

    /**
     * 在指定区域展示全屏视频广告
     */
    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, final JSONObject customSize, final IHNAdListener iHNAdListener) {
        // The show caller's listener replaces the loader's, so later events from this ad, read
        // through this field, reach it.
        listener = iHNAdListener;
        if (!loaded) {
            listener.onAdFailed(new HNAdError("not_ready", "full video not ready"));
            return;
        }
        // Cleared before playing, so a second show fails with not_ready until request runs and
        // succeeds again.
        loaded = false;
        interstitialAd.show(activity);
    }

    public final InterstitialAdLoadListener loadListener = new InterstitialAdLoadListener() {
        static {
            QarMod.int_(19);
        }

        /**
         * 广告获取成功,获得了广告对象
         */
        @Override
        public void onAdLoaded(InterstitialExpressAd interstitialAd) {
            onLoaded(interstitialAd);
        }

        /**
         *
         * @param errorCode : 错误码
         * @param errorMsg : 错误信息
         */
        @Override
        public void onFailed(String errorCode, String errorMsg) {
            // loaded stays false, as request left it.
            listener.onAdFailed(new HNAdError(errorCode, errorMsg));
        }
    };

    public final void onLoaded(InterstitialExpressAd ad) {
        interstitialAd = ad;
        ad.setAdListener(new FullVideoAdListener(this));
        loaded = true;
        listener.onAdReady();
    }

    public static InterstitialExpressAd getInterstitialAd(FullVideo video) {
        return video.interstitialAd;
    }

    /**
     * Runs the full onLoaded path, so an ad passed in this way also gets its listener and fires
     * onAdReady.
     */
    public static void setAd(FullVideo video, InterstitialExpressAd ad) {
        video.onLoaded(ad);
    }

    public static void loadAd(FullVideo video) {
        video.request();
    }

    static {QarMod.int_(58);}
}
