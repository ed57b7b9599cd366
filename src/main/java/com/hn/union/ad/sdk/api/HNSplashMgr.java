/*
 * Keeps one splash ad for the process in a singleton. onCreate records the host activity.
 * createSplash builds an HNSplashAd around that activity and this manager, and showSplash asks it
 * to show. The scenario, intent, configuration and lifecycle methods forward to the splash ad's
 * core. The manager also stores the class to enter after the splash and can swallow the back key.
 * Order matters: createSplash before onCreate hands the ad a null activity, and any forwarding
 * call before createSplash finds no splash ad.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.HNSplashAd;
import com.yyt.protect.core.jni.bridge.loader.NativeLoader;

/*
 * 开屏广告
 * */
public class HNSplashMgr {
    private Activity activity;
    private HNSplashAd splashAd;
    private static HNSplashMgr instance;
    private String splashEntryClsNm;

    // 注册本类的 native 实现
    static {
        NativeLoader.registerNatives(244);
    }

    private HNSplashMgr() {
    }

    // 供 native 代码调用的访问方法
    static Activity access$3600(HNSplashMgr mgr) {
        return mgr.activity;
    }

    static HNSplashAd access$3700(HNSplashMgr mgr) {
        return mgr.splashAd;
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized HNSplashMgr getInstance() {
        if (instance == null) {
            instance = new HNSplashMgr();
        }
        return instance;
    }

    public void createSplash(ViewGroup container, IHNAdListener listener) {
        // Each call replaces any earlier splash ad and uses whatever activity onCreate last
        // stored.
        splashAd = new HNSplashAd(activity, container, listener, this);
    }

    public void createSplash(IHNAdListener listener) {
        createSplash(null, listener);
    }

    // Without a position from the union server, an ad's name is its position.
    public void showSplash(final String adName) {
        showSplash(adName, adName);
    }

    public void showSplash(final String adName, final String adPosId) {
        splashAd.show(adName, adPosId);
    }

    public void entryAdScenario(String scenario) {
        splashAd.getCore().entryAdScenario(scenario);
    }

    /**
     * Returns whatever setSplashEntryClsNm last stored, or null if it was never called.
     */
    public String getSplashEntryClsNm() {
        return splashEntryClsNm;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        splashEntryClsNm = entryClsNm;
    }

    public void onNewIntent(Intent intent) {
        splashAd.getCore().onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        splashAd.getCore().onConfigurationChanged(newConfig);
    }

    public void onRestart() {
        splashAd.getCore().onRestart();
    }

    public void onDestroy() {
        splashAd.getCore().onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        splashAd.getCore().onSaveInstanceState(outState);
    }

    public void onStart() {
        splashAd.getCore().onStart();
    }

    public void onResume() {
        splashAd.getCore().onResume();
    }

    public void onPause() {
        splashAd.getCore().onPause();
    }

    public void onStop() {
        splashAd.getCore().onStop();
    }

    /**
     * Only records the activity for the next createSplash; savedInstanceState is not read.
     */
    public void onCreate(final Activity activity, final Bundle savedInstanceState) {
        this.activity = activity;
    }

    // The splash asks for no results or permissions of its own.
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults) {
    }

    // The back key does nothing while the splash is on screen.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True, consuming the key, only for BACK while a splash exists and has not ended. Any
        // other key, BACK with no splash, or BACK after it ended returns false, so normal handling
        // goes on.
        return keyCode == KeyEvent.KEYCODE_BACK && splashAd != null && !splashAd.isEnded();
    }

}
