package com.hn.union.honorad;

import com.hihonor.adsdk.base.callback.AdListener;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class BannerAdListener extends AdListener {
    public final BannerLoadListener outer;

    static {
        NativeRegistrar.register(18);
    }

    public BannerAdListener(BannerLoadListener listener) {
        this.outer = listener;
    }

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdImpression();

    @Override
    public native void onAdClosed();

    @Override
    public native void onMiniAppStarted();
}
