/*
 * Entry point of the notice platform for the BaseEntry host. The constructor fills the base fields
 * sdkNm, sdkVer and sdkPermission. Every application and activity lifecycle hook, the private
 * showMessage, the handler's message handling and each Application.ActivityLifecycleCallbacks
 * method is declared native. The Java side therefore holds only declarations and static state
 * shared by all instances for the life of the process. Entry, ActivityHandler and the anonymous
 * lifecycle callbacks each call NoticeNatives.registerNatives in a static initializer, which runs
 * when that class is first initialized.
 */
package com.hn.union.notice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.sdj.sdy.sa.PermissionList;
import com.sdj.sdy.sa.StringDecoder;
import com.yyt.shell.natives.notice.entry.registry.NoticeNatives;

import java.lang.ref.WeakReference;

public class Entry extends BaseEntry {
    private static int statusCode;
    private static String appKey;
    /**
     * These four flags start true; the other boolean fields start false by Java's default.
     */
    private static boolean closeEnabled = true;
    private static boolean showEnabled = true;
    private static boolean resumeEnabled = true;
    private static boolean loadEnabled = true;
    private static boolean loadFailed;
    private static String lastMessage;
    private static String lastPosId;
    /**
     * These two start as empty strings rather than null, unlike appKey, lastMessage and lastPosId.
     */
    private static String userId = "";
    private static String deviceId = "";
    private static final int maxRetries = 1;
    private static final long retryDelay = 100L;
    private static boolean pendingLaunch;
    private static String activityLifecycle;
    private static boolean adClosed;

    static {
        NoticeNatives.registerNatives(7);
    }

    /**
     * Sets BaseEntry fields: the name and version come from StringDecoder, and the permissions
     * come from PermissionList.
     */
    public Entry() {
        sdkNm = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkVer = StringDecoder.decode(new byte[]{}, new byte[]{});
        sdkPermission = PermissionList.PERMISSIONS;
    }

    private static native void showMessage(Activity activity, String message);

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
     * As a static nested class it keeps no hidden reference to an Entry, and it holds the activity
     * only weakly.
     */
    private static class ActivityHandler extends Handler {
        /**
         * get() returns null once the activity has been garbage collected, so message handling has
         * to allow for a missing activity.
         */
        WeakReference<Activity> activityRef;

        static {
           NoticeNatives.registerNatives(4);
        }

        public ActivityHandler(Activity act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public native void handleMessage(Message msg);
    }

    /**
     * Created for each Entry instance; the constructor does not register it anywhere.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        static {
           NoticeNatives.registerNatives(1);
        }

        @Override
        public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

        @Override
        public native void onActivityStarted(Activity activity);

        @Override
        public native void onActivityResumed(Activity activity);

        @Override
        public native void onActivityPaused(Activity activity);

        @Override
        public native void onActivityStopped(Activity activity);

        @Override
        public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

        @Override
        public native void onActivityDestroyed(Activity activity);
    };
    /**
     * Package-private and not set by the constructor, so it is null until something assigns it.
     */
    ActivityHandler handler;
}
