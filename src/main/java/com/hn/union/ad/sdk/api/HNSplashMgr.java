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

    public static synchronized native HNSplashMgr getInstance();

    public native void createSplash(ViewGroup container, IHNAdListener listener);

    public native void createSplash(IHNAdListener listener);

    public native void showSplash(final String adName);

    public native void showSplash(final String adName, final String adPosId);

    public native void entryAdScenario(String scenario);

    public native String getSplashEntryClsNm();

    public native void setSplashEntryClsNm(String entryClsNm);

    public native void onNewIntent(Intent intent);

    public native void onConfigurationChanged(Configuration newConfig);

    public native void onRestart();

    public native void onDestroy();

    public native void onSaveInstanceState(Bundle outState);

    public native void onStart();

    public native void onResume();

    public native void onPause();

    public native void onStop();

    public native void onCreate(final Activity activity, final Bundle savedInstanceState);

    public native void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data);

    public native void onRequestPermissionsResult(final Activity activity, int requestCode, final String[] permissions, final int[] grantResults);

    public native boolean onKeyDown(int keyCode, KeyEvent event);

}
