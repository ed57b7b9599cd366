/*
 * Wraps a RewardStatusListener as a Runnable so it can be handed to a thread or handler. run is
 * declared native.
 */
package com.hn.union.honorad;

import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class RewardAdListenerRunnable implements Runnable {

    public final RewardStatusListener statusListener;

    public RewardAdListenerRunnable(RewardStatusListener rewardStatusListener) {
        this.statusListener = rewardStatusListener;
    }

    @Override
    public native void run();

    static {QarMod.int_(54);}
}
