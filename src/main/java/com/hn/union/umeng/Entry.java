/*
 * Entry point of the Umeng platform for the BaseEntry host. The constructor fills sdkNm, sdkVer
 * and sdkPermission. The behaviour itself is declared native: OAID lookup, app metadata lookup,
 * the two init methods, every lifecycle hook, and the reward-video and interstitial show and click
 * callbacks. Static fields hold process-wide configuration and state: app key, channel, a Context,
 * OAID settings, privacy and debug switches, ad sizes, and load, show and click flags for each ad
 * type.
 */
package com.hn.union.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.kv.sds.xxl.PermissionList;
import com.kv.sds.xxl.StringDecoder;
import com.yyt.shell.natives.umeng.entry.registry.UmengNatives;

/**
 * Umeng平台入口类
 * 处理应用和Activity生命周期事件
 */
public class Entry extends BaseEntry {
    /**
     * Package-private, so other classes in com.hn.union.umeng can read and write these directly.
     */
    static String appKey;
    static String channelId;
    private static int sdkCode;
    /**
     * Being static, this field keeps whatever Context is stored here reachable for as long as the
     * class stays loaded.
     */
    public static Context appContext;
    static boolean initStarted, interstitialReady;

    private static boolean inited, startInitDone;
    static boolean oaidEnabled;
    public static String oaid;
    private static boolean debugMode, privacyAgreed, personalized;
    /**
     * Public sizes, all 0 until something assigns them.
     */
    public static int rewardWidth, rewardHeight, interstitialWidth, interstitialHeight;
    /**
     * Six flags follow, one for each ad type and event, and all start false.
     */
    private static boolean rewardVideoLoaded;
    private static boolean interstitialLoaded;
    private static boolean rewardVideoShown;
    private static boolean interstitialShown;
    private static boolean rewardVideoClicked;
    private static boolean interstitialClicked;
    static {
        UmengNatives.registerNatives(6);
    }

    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkPermission = PermissionList.PERMISSIONS;
    }

    /**
     * 获取OAID
     */
    public static native String getOaid();

    /**
     * An instance method, unlike the static getOaid, startInit and init.
     */
    public native String getAppMetaData(Context context, String key);

    /**
     * 初始化SDK
     */
    public static native void startInit();

    public static native void init();

    @Override
    public native void onApplicationCreate();

    @Override
    public native void onApplicationTerminate(Context application);

    @Override
    public native void onApplicationLowMemory(Context application);

    @Override
    public native void onApplicationConfigurationChanged(Context application, Configuration newConfig);

    @Override
    public native void onActivityCreate(Activity activity);

    @Override
    public native void onStart(Activity activity);

    @Override
    public native void onRestart(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onStop(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onConfigurationChanged(Activity activity, Configuration newConfig);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onNewIntent(Activity activity, Intent intent);

    @Override
    public native void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * 激励视频展示回调
     */
    public static native void onRewardVideoShow();

    /**
     * 激励视频点击回调
     */
    public static native void onRewardVideoClick();

    /**
     * 插屏展示回调
     */
    public static native void onInterstitialShow();

    /**
     * 插屏点击回调
     */
    public static native void onInterstitialClick();

}
