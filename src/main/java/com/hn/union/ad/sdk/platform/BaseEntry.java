/*
 * A base class for a plugin whose hooks are all empty methods, so a subclass overrides only the
 * ones it needs. attachBaseContext stores the context in mContext, which is null until that call.
 * sdkNm, sdkVer and sdkPermission are plain public fields that start as null.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * A plugin of the union SDK. The union SDK hands each plugin the application context and the
 * application's and main activity's lifecycle.
 */
public abstract class BaseEntry {
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;
    protected Context mContext;

    /**
     * A subclass that overrides this must still store the context, or mContext stays null for
     * every hook that reads it.
     */
    public void attachBaseContext(Context context) {
        mContext = context;
    }

    public void onApplicationCreate() {
    }

    public void onApplicationTerminate(Context context) {
    }

    public void onApplicationConfigurationChanged(Context context, Configuration configuration) {
    }

    public void onApplicationLowMemory(Context context) {
    }

    public void onActivityCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }
}
