/*
 * Starts the ad network for this plugin. On application create it asks the union SDK for key
 * control. KeyControlListener copies two returned keys into appId and sdkChannel and calls
 * initAdSdk, which builds an HnAdConfig from them, calls HnAds.init and sets isInitialized. These
 * static fields are shared state and must be filled before buildAdConfig runs. Every other
 * lifecycle callback only writes a debug log.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.veldevio.ytr.qq.cx.core.AdStrings;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class Entry extends BaseEntry {
    /**
     * Static and null until KeyControlListener.onSuccess stores the key values.
     */
    public static String appId;
    public static String sdkChannel;
    /**
     * Becomes true only after HnAds.init returns, and nothing sets it back to false afterwards.
     */
    public static boolean isInitialized;

    /**
     * Key names looked up in the key-control result; KeyControlListener reads the first two.
     */
    public static final String KEY_PRIMARY;
    public static final String KEY_SECONDARY;
    public static final String KEY_TERTIARY;
    public static final String KEY_QUATERNARY;
    public static final String KEY_QUINARY;
    public static final int MAX_RETRY = 10;

    static {
        NativeRegistrar.register(16);
        KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_QUATERNARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_QUINARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        isInitialized = false;
    }

    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Permissions come from AdStrings.noValues rather than from StringDecoder.
        sdkPermission = AdStrings.noValues;
    }

    // The union SDK answers the ad platform's keys; the ad network is initialised with them.
    @Override
    public void onApplicationCreate() {
        // mContext comes from BaseEntry; the listener keeps this Entry so it can reach that
        // context through getContext.
        HNCUnionSDK.requestKeyControl(mContext, new KeyControlListener(this));
    }

    @Override
    public void onApplicationTerminate(Context context) {
        // Each of these callbacks only writes a debug log, so changing one affects nothing else
        // here.
        Ut.logD("Entry onApplicationTerminate");
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {
        Ut.logD("Entry onApplicationConfigurationChanged");
    }

    @Override
    public void onApplicationLowMemory(Context context) {
        Ut.logD("Entry onApplicationLowMemory");
    }

    @Override
    public void onActivityCreate(Activity activity) {
        Ut.logD("Entry onActivityCreate");
    }

    @Override
    public void onStart(Activity activity) {
        Ut.logD("Entry onStart");
    }

    @Override
    public void onResume(Activity activity) {
        Ut.logD("Entry onResume");
    }

    @Override
    public void onPause(Activity activity) {
        Ut.logD("Entry onPause");
    }

    @Override
    public void onStop(Activity activity) {
        Ut.logD("Entry onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        Ut.logD("Entry onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        Ut.logD("Entry onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Ut.logD("Entry onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Ut.logD("Entry onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Ut.logD("Entry onRequestPermissionsResult");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {
        Ut.logD("Entry onConfigurationChanged");
    }

    public final native void O000O0O00OO0O0OOOO0();

    /**
     * Static accessor that lets KeyControlListener read the BaseEntry context field.
     */
    public static Context getContext(Entry entry) {
        return entry.mContext;
    }

    public final void initAdSdk(Context context) {
        // HnAds.init runs before the flag is set, so if it throws, isInitialized stays false.
        HnAds.init(context, buildAdConfig());
        isInitialized = true;
    }

    public static HnAdConfig buildAdConfig() {
        // Reads the static keys when it is called, so it must run after onSuccess has stored them.
        return new HnAdConfig(appId, sdkChannel);
    }
}
