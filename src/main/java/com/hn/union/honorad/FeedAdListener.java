/*
 * Relays a feed ad's impression, close and click events to the owning Feed's listener. On close it
 * also clears both of the slot's loaded flags before reporting dismissal. Feed.render makes one
 * instance for each ad it renders.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

/**
 *  广告状态监听
 */
public class FeedAdListener extends AdListener {
    public final Feed owner;

    public FeedAdListener(Feed owner) {
        this.owner = owner;
    }

    @Override
    public native void onAdSkip(int ad_state);

    @Override
    public void onAdImpression() {
        owner.listener.onAdShow();
    }

    // The ad network takes the closed feed ad out of its container.
    @Override
    public void onAdClosed() {
        owner.loaded2 = false;
        owner.loaded = false;
        owner.listener.onAdDismissed();
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClick();
    }

    @Override
    public native void onAdImpressionFailed(int errorCode, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(32);}
}
