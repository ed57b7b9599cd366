/*
 * Loads an Honor splash ad and shows it as soon as loading succeeds. show only calls load, which
 * passes the caller's arguments to keep, clears loaded and hands loadListener to
 * AdLoader.loadSplash. On success the listener stores the ad, sets loaded, attaches a
 * SplashAdCallback, reports onAdReady and draws the ad through obtainAd; on failure it reports an
 * HNAdError. The loaded flag is shared with SplashAdCallback, which clears it on a skip.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.AdLoader;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.HonorAdProvider;
import com.yyt.shell.natives.honorad.splash.registry.SplashNatives;

import org.json.JSONObject;

/**
 * 荣耀开屏广告适配类
 * 用于加载和展示荣耀广告SDK的开屏广告
 */
public class Splash extends HonorAdProvider {
    // =============================================
    // 内部成员变量
    // =============================================

    /**
     * 荣耀开屏广告实例
     */
    public SplashExpressAd expressAd;

    // =============================================
    // 内部加载回调
    // =============================================

    /**
     * 荣耀开屏广告加载回调
     */
    public final SplashAdLoadListener loadListener = new SplashLoadListener(this) {
        static {
            SplashNatives.registerNatives(55);
        }

        /**
         * 开屏广告加载失败回调
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        @Override
        public void onFailed(String errorCode, String errorMessage) {
            // Wraps the SDK's code and message unchanged; loaded is still false from load, so
            // isReady keeps returning false.
            splash.listener.onAdFailed(new HNAdError(errorCode, errorMessage));
        }

        /**
         * 开屏广告加载成功回调
         *
         * @param splashExpressAd 开屏广告实例
         */
        @Override
        public void onLoadSuccess(SplashExpressAd splashExpressAd) {
            // Must be stored before obtainAd runs, because obtainAd reads expressAd; without it
            // the previous ad, or null, would be shown.
            splash.expressAd = splashExpressAd;
            splash.loaded = true;
            // Passes this listener so SplashAdCallback can reach this Splash and its caller
            // listener through the splash field.
            splashExpressAd.setAdListener(new SplashAdCallback(this));
            // The caller hears onAdReady before the next line puts the ad on screen.
            splash.listener.onAdReady();
            splash.obtainAd();
        }
    };

    static {
        SplashNatives.registerNatives(59);
    }

    public static native void fullActivity(Activity activity);

    // =============================================
    // 基类方法实现 - 广告加载
    // =============================================

    /**
     * 加载开屏广告
     *
     * @param activity          上下文
     * @param container         开屏广告容器
     * @param posId             广告位ID
     * @param jsonObject          JSON 参数
     * @param listener          广告监听器
     */
    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject jsonObject,
                            IHNAdListener listener) {
        // Hands this call's arguments to the base class first; obtainAd and the callbacks later
        // read container and listener from there.
        keep(activity, container, posId, jsonObject, listener);
        // Cleared on every request, so a second load makes isReady false until its own ad arrives.
        loaded = false;
        AdLoader.loadSplash(posId, loadListener);
    }

    // =============================================
    // 基类方法实现 - 广告展示
    // =============================================

    /**
     * 展示开屏广告: it shows as soon as it is loaded
     */
    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject jsonObject, IHNAdListener listener) {
        // Each call starts a new load; nothing appears until onLoadSuccess calls obtainAd.
        load(activity, container, posId, jsonObject, listener);
    }

    // Shows the loaded splash in the container.
    public void obtainAd() {
        // Needs expressAd to be set; its caller here, onLoadSuccess, assigns it just before.
        expressAd.show(container);
    }


    // =============================================
    // 状态检测
    // =============================================

    /**
     * 广告是否就绪
     *
     * @return 广告就绪状态
     */
    @Override
    public boolean isReady() {
        // Returns this class's own flag, set by onLoadSuccess and cleared by load or a skip.
        return loaded;
    }
}
