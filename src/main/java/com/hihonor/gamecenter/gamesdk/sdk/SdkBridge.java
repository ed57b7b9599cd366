/*
 * A singleton that turns the game's countdown, version and keep-download calls into calls on
 * GameCenterApp. Most methods pass a command string to GameCenterApp.call and do not use their
 * context or activity argument. registerKeepDownload and getCoreVersion answer through the game's
 * callback on the calling thread.
 */
package com.hihonor.gamecenter.gamesdk.sdk;

import android.app.Activity;
import android.content.Context;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.gamecenter.gcjointsdk.APICallback;
import com.hihonor.gamecenter.gcjointsdk.GetCoreVersionCallback;
import com.hihonor.gamecenter.stub.GameCenterApp;

/** The SDK's bridge to the game-center service. */
public final class SdkBridge {
    public static final SdkBridge INSTANCE = new SdkBridge();
    private static final String TAG = "SdkBridge";

    private SdkBridge() {
    }

    public void onCountDownFinish(Context context) {
        SDKLog.INSTANCE.i(TAG, "countdown finish");
        GameCenterApp.call("countDownFinish");
    }

    public void getCoreVersion(GetCoreVersionCallback callback) {
        // When GameCenterApp is not installed, the callback gets onFailure and no version fields
        // are read.
        if (!GameCenterApp.installed) {
            callback.onFailure();
            return;
        }
        callback.onSuccess(new GetCoreVersionBean(GameCenterApp.coreVersionCode, GameCenterApp.coreVersionName));
    }

    public void registerKeepDownload(Context context, APICallback callback) {
        int code = GameCenterApp.registerKeepDownload(context.getPackageName());
        // A code of 0 counts as success; any other code is passed to onFailure unchanged.
        if (code == 0) {
            callback.onSuccess("registered");
        } else {
            callback.onFailure(code, "register keep download failed");
        }
    }

    public void setKeepDownloadStatus(String status) {
        // The status is appended after a space, so a null status sends the text "status null".
        GameCenterApp.call("status " + status);
    }

    public void applyKeepDownload(Activity activity) {
        GameCenterApp.call("apply");
    }

    public void unapplyKeepDownload(Context context) {
        GameCenterApp.call("unapply");
    }
}
