/*
 * Manages an interstitial slot with separate load and show steps. load stores the arguments via
 * keep and copies the activity, position id and params into static fields that all instances
 * share. Then request clears loaded, publishes loadListener statically and asks AdLoader for an
 * ad. onLoaded keeps the ad, attaches an InterstitialAdListener, sets loaded and reports ready.
 * show refuses with not_ready until a load has succeeded, then clears loaded, moves the ad to
 * currentAd and displays it.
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

public class Interstitial extends HonorAdProvider {

    public InterstitialExpressAd interstitialAd; // 用于保存加载的广告
    /**
     * Holds the ad last passed to show; a later load may replace interstitialAd while this still
     * points at the shown ad.
     */
    public InterstitialExpressAd currentAd = null;

    /**
     *  在指定区域展示插屏广告
     */
    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, final JSONObject jsonObject, final IHNAdListener iHNAdListener) {
        listener = iHNAdListener;
        if (!loaded) {
            listener.onAdFailed(new HNAdError("not_ready", "interstitial not ready"));
            return;
        }
        // Cleared before display, so the same ad cannot be shown twice without a fresh successful
        // request.
        loaded = false;
        currentAd = interstitialAd;
        currentAd.show(activity);
    }

    /**
     *  在指定区域加载插屏广告
     */
    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject jsonObject, IHNAdListener iHNAdListener) {
        keep(activity, container, posId, jsonObject, iHNAdListener);
        // These statics are overwritten by each load, so with several instances they hold the
        // latest caller's values.
        activity2 = activity;
        placementId = posId;
        adParams = jsonObject;
        request();
    }

    public final InterstitialAdLoadListener loadListener = new InterstitialAdLoadListener() {
        static {
            QarMod.int_(75);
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
        ad.setAdListener(new InterstitialAdListener(this));
        loaded = true;
        // onAdReady goes to whichever listener load or show set last.
        listener.onAdReady();
    }

    public final void request() {
        loaded = false;
        sharedLoadListener = loadListener;
        loadInterstitial(activity, posId, extras, loadListener);
    }

    static public native  void showAd();

    /**
     * Takes an activity and params but forwards only the position id and the listener to AdLoader.
     */
    static public void loadInterstitial(Activity activity, String posId, JSONObject jsonObject, InterstitialAdLoadListener listener) {
        AdLoader.loadInterstitial(posId, listener);
    }

    public static Activity activity2;
    public static String placementId;
    public static JSONObject adParams;
    public static InterstitialAdLoadListener sharedLoadListener;

    /**
     * Runs the full onLoaded path, so the listener is attached and onAdReady fires.
     */
    public static void setAd(Interstitial interstitial, InterstitialExpressAd ad) {
        interstitial.onLoaded(ad);
    }

    public static void requestAd(Interstitial interstitial) {
        interstitial.request();
    }

    public static InterstitialExpressAd getInterstitialAd(Interstitial interstitial) {
        return interstitial.interstitialAd;
    }

    static {QarMod.int_(37);}
}
