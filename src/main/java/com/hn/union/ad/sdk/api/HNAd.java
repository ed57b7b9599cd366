package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdCore;
import com.yyt.protect.core.jni.bridge.loader.NativeLoader;

import java.util.Map;

/*
 * 广告对象，具体实现位于 native 层
 * */
public class HNAd {
    private Activity activity;
    private IHNAdListener listener;
    private HNAdType adType;
    private AdCore adCore;
    private static AlertDialog alertDialog;
    private static boolean dialogShowing;

    // 注册本类的 native 实现
    static {
        NativeLoader.registerNatives(254);
    }

    // 回调接口
    public interface OnButtonClickListener {
        void onButtonClick();
    }

    private static native void O000O0O00OO0O0OOO0O(Context context);

    public HNAd(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType) {
        this.activity = activity;
        this.adType = adType;

        activity.runOnUiThread(new Runnable() {
            static {
                NativeLoader.registerNatives(151);
            }

            @Override
            public native void run();
        });
    }

    public HNAd(Activity activity, IHNAdListener listener, HNAdType adType) {
        this(activity, null, listener, adType);
    }

    // 供 native 代码调用的访问方法
    static ViewGroup access$3600(HNAd ad, ViewGroup group, HNAdType type) {
        return ad.O000O0O00OO0O0OOO0O(group, type);
    }

    static void access$3700(HNAd ad, Activity activity, ViewGroup group, IHNAdListener listener, HNAdType type) {
        ad.O000O0O00OO0O0OOO0O(activity, group, listener, type);
    }

    static AdCore access$3800(HNAd ad) {
        return ad.adCore;
    }

    private native ViewGroup O000O0O00OO0O0OOO0O(ViewGroup container, HNAdType adType);

    private native void O000O0O00OO0O0OOO0O(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType);

    public native void loadAd(final String adName);

    public native void showAd(final String adName);

    public native void showAd(final String adName,
                              final String adPosId);

    public native void loadAndShowAd(final String adName, final Map<String, String> adPosIdMap);

    public native void setFeedAdDataListener(final IHNAdFeedAdDataListener listener);

    public native void setVisibility(final boolean visibility);

    public native boolean isReady();

    public native void onResume();

    public native void onPause();

    public native void onNewIntent(Intent intent);

    public native void onRestart();

    public native void onStart();

    public native void onStop();

    public native void onDestroy();

    public native void onSaveInstanceState(Bundle outState);

    public native void entryAdScenario(String scenario);

    public native void onConfigurationChanged(Configuration newConfig);

    private native boolean O000O0O00OO0O0OOO0O(Activity activity);

    private static native void O000O0O00OO0O0OOO0O(Context context, String title, String message, String positiveText,
                                                   OnButtonClickListener positiveLsn, String negativeText);

    private static void onDialogButtonClick(OnButtonClickListener positiveLsn, DialogInterface dialog, int which) {
        if (positiveLsn != null) {
            positiveLsn.onButtonClick();
        }
        alertDialog.dismiss();
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }
}
