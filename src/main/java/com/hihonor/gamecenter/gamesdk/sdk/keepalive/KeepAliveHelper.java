/*
 * Drives a keep-download flow through two static fields: an int state and a supported flag.
 * checkDownloadVersion asks SdkBridge for the core version; if the version is at least 80016100
 * and DEFAULT_CONFIG allows it, it clears supported and registers through startKeepDownload.
 * KeepApiCallback then moves state to 2, and sets supported as well on success. onBackground acts
 * only in state 2: it either applies the keep download, moving to state 3, or reports status "0"
 * and moves to state 5. checkKeepVersion is a separate path that sets status "1" and state 4 for a
 * qualifying version.
 */
package com.hihonor.gamecenter.gamesdk.sdk.keepalive;

import android.app.Activity;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.FrequencyCounter;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hihonor.gamecenter.gamesdk.sdk.SdkBridge;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;

public final class KeepAliveHelper {
    public static final KeepAliveHelper instance = new KeepAliveHelper();
    /**
     * Default-built counter that gates registration in KeepVersionCallback; it is separate from
     * retryConfig.
     */
    private static final FrequencyCounter DEFAULT_CONFIG = new FrequencyCounter();
    /**
     * Starts at 1; only the value 2 lets onBackground do anything.
     */
    private static int state = 1;
    /**
     * Stays false until a registration succeeds, and is reset to false before each registration
     * attempt.
     */
    private static boolean supported;
    /**
     * Gates each applyKeepDownload attempt in onBackground, independently of DEFAULT_CONFIG.
     */
    private static final FrequencyCounter retryConfig = new FrequencyCounter(3000, 3, 3000);

    public static final class KeepApiCallback implements APICallback {
        KeepApiCallback() {
        }

        @Override
        public void onFailure(int code, String message) {
            // Failure code 2 still moves to state 2 but leaves supported false, so the next
            // onBackground takes the unsupported branch. Other codes leave the state unchanged, so
            // onBackground keeps returning early.
            if (code == 2) {
                KeepAliveHelper.instance.setState(2);
            }
        }

        @Override
        public void onSuccess(String result) {
            // supported is set before state, so it is already true by the time state reaches 2.
            KeepAliveHelper.instance.setSupported(true);
            KeepAliveHelper.instance.setState(2);
        }
    }

    public static final class KeepFinishCallback implements GetCoreVersionCallback {
        KeepFinishCallback() {
        }

        @Override
        public void onFailure() {
            SDKLog.INSTANCE.e("keepHelper", "keep download service not supported");
        }

        @Override
        public void onSuccess(GetCoreVersionBean bean) {
            boolean value;
            if (bean != null) {
                // core versions from this code on support keep download
                value = bean.getVersionCode() >= 80016100;
                // Only a qualifying version changes the status and state; state 4 makes
                // onBackground return early.
                if (value) {
                    SdkBridge.INSTANCE.setKeepDownloadStatus("1");
                    KeepAliveHelper.instance.setState(4);
                }
            } else {
                value = false;
            }
            SDKLog.INSTANCE.d("keepHelper", "keep download finish versionCode "
                    + (bean != null ? bean.getVersionCode() : null)
                    + " versionName " + (bean != null ? bean.getVersionName() : null)
                    + " isSupport " + value);
        }
    }

    public static final class KeepVersionCallback implements GetCoreVersionCallback {
        KeepVersionCallback() {
        }

        @Override
        public void onFailure() {
            SDKLog.INSTANCE.e("keepHelper", "keep download service not supported");
        }

        @Override
        public void onSuccess(GetCoreVersionBean bean) {
            boolean value;
            if (bean != null) {
                // core versions from this code on support keep download
                value = bean.getVersionCode() >= 80016100;
                // Registration needs both the counter's permission and a version at or above
                // 80016100; a null bean or an older version only logs.
                if (KeepAliveHelper.getDEFAULT_CONFIG().canExecute() && value) {
                    // Until KeepApiCallback reports success, onBackground and unapplyKeep treat
                    // the feature as unsupported.
                    KeepAliveHelper.instance.setSupported(false);
                    KeepAliveHelper.startDownload(KeepAliveHelper.instance);
                }
            } else {
                value = false;
            }
            SDKLog.INSTANCE.d("keepHelper", "keep download versionCode "
                    + (bean != null ? bean.getVersionCode() : null)
                    + " versionName " + (bean != null ? bean.getVersionName() : null)
                    + " isSupport " + value);
        }
    }

    private KeepAliveHelper() {
    }

    /**
     * Static wrapper through which the nested callback reaches the private startKeepDownload.
     */
    public static final void startDownload(KeepAliveHelper keepAliveHelper) {
        keepAliveHelper.startKeepDownload();
    }

    public static final FrequencyCounter getDEFAULT_CONFIG() {
        return DEFAULT_CONFIG;
    }

    public final void setSupported(boolean booleanValue) {
        supported = booleanValue;
    }

    public final void setState(int code) {
        state = code;
    }

    public final void onBackground(Activity activity) {
        if (state != 2) {
            SDKLog.INSTANCE.d("keepHelper", "do not background method s " + state);
            return;
        }
        // When unsupported, status "0" and state 5 are recorded, so every later call returns at
        // the state check.
        if (!supported) {
            SDKLog.INSTANCE.i("keepHelper", "do keep background download or no open s " + state);
            SdkBridge.INSTANCE.setKeepDownloadStatus("0");
            state = 5;
        } else {
            SDKLog.INSTANCE.d("keepHelper", "status " + state + " ");
            // If the activity is gone or the counter refuses, the state stays 2, so the next
            // background call tries again.
            if (activity != null && !activity.isFinishing()) {
                if (retryConfig.canExecute()) {
                    SdkBridge.INSTANCE.applyKeepDownload(activity);
                    // Moving to 3 means applyKeepDownload runs at most once for each time state
                    // becomes 2.
                    state = 3;
                } else {
                    SDKLog.INSTANCE.i("keepHelper", "get keep config counter false");
                }
            } else {
                SDKLog.INSTANCE.i("keepHelper", "get keep config activity is null or finish");
            }
        }
    }

    public final void checkKeepVersion() {
        SdkBridge.INSTANCE.getCoreVersion(new KeepFinishCallback());
    }

    public final void checkDownloadVersion() {
        SdkBridge.INSTANCE.getCoreVersion(new KeepVersionCallback());
    }

    private final void startKeepDownload() {
        SdkBridge.INSTANCE.registerKeepDownload(AppContextProvider.INSTANCE.getSAppContext(), new KeepApiCallback());
    }

    /**
     * Leaves state and supported untouched, so a following onBackground sees the same values as
     * before.
     */
    public final void unapplyKeep() {
        SDKLog.INSTANCE.i("keepHelper", "unApply res");
        if (supported) {
            SdkBridge.INSTANCE.unapplyKeepDownload(AppContextProvider.INSTANCE.getSAppContext());
        }
    }
}
