/*
 * Receives reward callbacks from the ad network SDK with a Bundle of details; the handling is
 * native and is registered when the class loads.
 */
package com.hn.union.honorad;

import android.os.Bundle;

import com.hihonor.adsdk.base.init.HnRewardListener;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class RewardListener implements HnRewardListener {
    static {
        NativeRegistrar.register(71);
    }

    @Override
    public native void onReward(Bundle bundle);
}
