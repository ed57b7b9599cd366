/*
 * Holds the static state of an ad dialog plugin and hands its work to native code: every BaseEntry
 * callback, the activity lifecycle callbacks and the main-thread handler's message handling are
 * native methods. The static fields are shared process-wide, not per instance, and code outside
 * the class reads them through the package-level accessor methods below. Only dialogActivity,
 * isRewarded and isNeedShow can be written through an accessor. The handler is bound to the main
 * looper, so its messages run on the UI thread whatever thread posts them.
 */
package com.hn.union.ecdialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.kv.sds.oax.SdkConfig;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.shield.runtime.dialog.natives.loader.NativeRegistrar;

public class Entry extends BaseEntry {
    /**
     * Distinct message codes for uiHandler, whose handling is native.
     */
    private static final int MSG_SHOW = 1;
    private static final int MSG_HIDE = 2;
    private static final int MSG_RETRY = 3;
    private static final int MSG_TIMEOUT = 4;
    private static final long DELAY_MILLIS = 500L;
    /**
     * Dialog text and identifiers; no Java code in this class writes them, and outside code reads
     * them only through their accessors.
     */
    private static String entryName;
    private static String entryKey;
    private static String adUnitId;
    private static String dialogTitle;
    private static String dialogMessage;
    private static String positiveText;
    private static String negativeText;
    private static String dialogExtra;
    /**
     * Dialog and ad state flags; isRewarded and isNeedShow are the only ones with a setter
     * accessor, and the others are read-only from outside the class.
     */
    private static boolean isPermitted;
    private static boolean isEnabled;
    private static boolean isInitDone;
    private static boolean isClosed;
    private static boolean isClicked;
    private static boolean isResumed;
    private static boolean isDialogReady;
    private static boolean isDialogVisible;
    private static boolean isLoaded;
    private static boolean isShowing;
    private static boolean isRewarded;
    private static boolean isNeedShow;
    private static boolean isFirstLaunch;
    private static boolean isTimeout;
    private static int entryType;
    private static int retryCount;
    /**
     * Read through access$5700; no Java code in this class writes it.
     */
    private static long lastShowTime;
    /**
     * Static, so it outlives any one Entry and stays set until access$4500 replaces it.
     */
    private static Activity dialogActivity;
    /**
     * Held per instance; all seven callbacks are native, and the static block registers them with
     * index 9 when the anonymous class is loaded.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        static {
            NativeRegistrar.register(9);
        }
        @Override
        public native void onActivityCreated(Activity activity, Bundle bundle);

        @Override
        public native void onActivityStarted(Activity activity);

        @Override
        public native void onActivityResumed(Activity activity);

        @Override
        public native void onActivityPaused(Activity activity);

        @Override
        public native void onActivityStopped(Activity activity);

        @Override
        public native void onActivitySaveInstanceState(Activity activity, Bundle bundle);

        @Override
        public native void onActivityDestroyed(Activity activity);
    };
    /**
     * One main-looper handler for the whole process, created in the static block.
     */
    private static Handler uiHandler;

    static {
        // Runs first in the static initializer, ahead of the handler's creation.
        NativeRegistrar.register(8);
        // Binding to Looper.getMainLooper() makes handleMessage run on the UI thread even if this
        // class is first loaded on a background thread.
        uiHandler = new Handler(Looper.getMainLooper()) {
            static {
                NativeRegistrar.register(6);
            }
            @Override
            public native void handleMessage(Message msg);
        };
    }

    /**
     * Package-level getters and setters that give the handler, the lifecycle callbacks and other
     * classes in this package access to the private static state.
     */
    static Activity access$3600() {
        return dialogActivity;
    }

    static Handler access$3700() {
        return uiHandler;
    }

    static boolean access$3800() {
        return isDialogReady;
    }

    static boolean access$4400() {
        return isDialogVisible;
    }

    /**
     * Stores the activity and returns it, so a caller can assign and use it in one expression.
     */
    static Activity access$4500(Activity activity) {
        dialogActivity = activity;
        return activity;
    }

    /**
     * Lets code outside this class call the private static native method with an activity.
     */
    static void access$4600(Activity activity) {
        O000O0O00OO0OO0OO0O(activity);
    }

    /**
     * Like the other setters, it returns the value it stored.
     */
    static boolean access$5000(boolean value) {
        isRewarded = value;
        return value;
    }

    static boolean access$5100(boolean value) {
        isNeedShow = value;
        return value;
    }

    /**
     * Fills the BaseEntry name, version and permission fields; the permissions come from SdkConfig
     * rather than from StringDecoder.
     */
    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkPermission = SdkConfig.permissions;
    }

    static boolean access$5200() {
        return isLoaded;
    }

    static String access$5300() {
        return dialogMessage;
    }

    static boolean access$5400() {
        return isFirstLaunch;
    }

    static int access$5500() {
        return entryType;
    }

    static String access$5600() {
        return positiveText;
    }

    static long access$5700() {
        return lastShowTime;
    }

    static String access$5800() {
        return negativeText;
    }

    static String access$5900() {
        return entryName;
    }

    static boolean access$6000() {
        return isShowing;
    }

    static boolean access$6100() {
        return isRewarded;
    }

    static boolean access$6200() {
        return isEnabled;
    }

    static boolean access$6300() {
        return isNeedShow;
    }

    static String access$6400() {
        return entryKey;
    }

    static String access$6500() {
        return adUnitId;
    }

    static String access$6600() {
        return dialogTitle;
    }

    static boolean access$6700() {
        return isResumed;
    }

    static boolean access$6800() {
        return isClosed;
    }

    static boolean access$6900() {
        return isClicked;
    }

    static boolean access$7000() {
        return isInitDone;
    }

    /**
     * Every BaseEntry callback in this class is native, so none of their behaviour lives in Java.
     */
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
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onConfigurationChanged(Activity activity, Configuration configuration);

    /**
     * Instance native taking an activity; the static native below is reachable from outside
     * through access$4600.
     */
    private native void O000O0O00OO0OO0O0OO(Activity activity);

    private static native void O000O0O00OO0OO0OO0O(Activity activity);

    /**
     * Public static natives, callable without an Entry instance.
     */
    public static native void showDialog();

    public static native boolean needShowEntry();
}
