package com.hn.union.honorad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hn.union.ad.sdk.platform.BaseEntry;
import com.veldevio.ytr.qq.cx.core.AdStrings;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class Entry extends BaseEntry {
    public static String appId;
    public static String sdkChannel;
    public static boolean isInitialized;

    public static final String KEY_PRIMARY;
    public static final String KEY_SECONDARY;
    public static final String KEY_TERTIARY;
    public static final String KEY_QUATERNARY;
    public static final String KEY_QUINARY;
    public static final int MAX_RETRY = 10;

    static {
        NativeRegistrar.register(16);
        KEY_PRIMARY = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        KEY_SECONDARY = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        KEY_TERTIARY = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        KEY_QUATERNARY = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        KEY_QUINARY = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        isInitialized = false;
    }

    public Entry() {
        sdkNm = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        sdkPermission = AdStrings.noValues;
    }

    @Override
    public native void onApplicationCreate();

    @Override
    public native void onApplicationTerminate(Context context);

    @Override
    public native void onApplicationConfigurationChanged(Context context, Configuration configuration);

    @Override
    public native void onApplicationLowMemory(Context context);

    @Override
    public native void onActivityCreate(Activity activity);

    @Override
    public native void onStart(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onStop(Activity activity);

    @Override
    public native void onRestart(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onNewIntent(Activity activity, Intent intent);

    @Override
    public native void onActivityResult(Activity activity, int i, int i2, Intent intent);

    @Override
    public native void onRequestPermissionsResult(Activity activity, int i, String[] strArr, int[] iArr);

    @Override
    public native void onConfigurationChanged(Activity activity, Configuration configuration);

    public final native void O000O0O00OO0O0OOOO0();

    public static Context getContext(Entry entry) {
        return entry.mContext;
    }

    public final native void O000O0O00OO0O0OOO0O(Context context);

    public static native HnAdConfig O000O0O00OO0O0OOO0O();
}
