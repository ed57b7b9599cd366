/*
 * Forwards splash ad events from the Honor SDK to the IHNAdListener of the owning Splash. It
 * reaches that Splash by casting the stored load listener to SplashLoadListener and reading its
 * splash field. Clicks become onAdClick, impressions become onAdShow, and a skip clears loaded
 * before onAdDismissed. If the stored listener is some other type, the first forwarded event
 * throws ClassCastException.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.shell.natives.honorad.splash.registry.SplashNatives;

/**
 * 开屏广告事件回调
 */
public class SplashAdCallback extends AdListener {

    // =============================================
    // 内部成员变量
    // =============================================

    /**
     * 开屏广告加载回调
     */
    public final SplashAdLoadListener loadListener;

    static {
        SplashNatives.registerNatives(62);
    }

    // =============================================
    // 构造函数
    // =============================================

    /**
     * 构造函数
     *
     * @param loadListener 开屏广告加载回调
     */
    public SplashAdCallback(SplashAdLoadListener loadListener) {
        // Not checked for null; a null listener fails only when a forwarded event arrives.
        this.loadListener = loadListener;
    }

    // =============================================
    // 广告事件回调方法
    // =============================================

    /**
     * 小程序启动
     */
    @Override
    public native void onMiniAppStarted();

    /**
     * 用户点击了开屏广告
     */
    @Override
    public void onAdClicked() {
        ((SplashLoadListener) loadListener).splash.listener.onAdClick();
    }

    /**
     * 开屏广告曝光成功
     */
    @Override
    public void onAdImpression() {
        ((SplashLoadListener) loadListener).splash.listener.onAdShow();
    }

    /**
     * 开屏广告曝光失败
     */
    @Override
    public native void onAdImpressionFailed(int code, String message);

    /**
     * 开屏广告跳过事件
     */
    @Override
    public void onAdSkip(int dismissType) {
        Splash splash = ((SplashLoadListener) loadListener).splash;
        // Cleared before notifying, so a caller that checks isReady inside onAdDismissed already
        // sees false; every dismissType is handled the same way.
        splash.loaded = false;
        splash.listener.onAdDismissed();
    }
}
