/*
 * SdkBridge.getCoreVersion calls onSuccess with the version bean, or onFailure when the game
 * center is not installed.
 */
package com.hihonor.gamecenter.gcjointsdk;

import com.hihonor.gamecenter.gamesdk.common.framework.data.GetCoreVersionBean;

public interface GetCoreVersionCallback {
    void onSuccess(GetCoreVersionBean bean);

    void onFailure();
}
