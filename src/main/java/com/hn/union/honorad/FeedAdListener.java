package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

/**
 *  广告状态监听
 */
public class FeedAdListener extends AdListener {
    public final Feed owner;

    public FeedAdListener(Feed o) {
        this.owner = o;
    }

    @Override
    public native void onAdSkip(int ad_state);

    @Override
    public native void onAdImpression();

    @Override
    public native void onAdClosed();

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdImpressionFailed(int errorCode, String errorMessage);

    @Override
    public native void onMiniAppStarted();

    static {QarMod.int_(32);}
}
