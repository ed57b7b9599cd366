/*
 * Forwards a loaded banner's events to the banner's own listener: clicks to onAdClick, impressions
 * to onAdShow, and closing to onAdDismissed after it clears loaded. The mini-app start handler is
 * native.
 */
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
    public void onAdClicked() {
        outer.banner.listener.onAdClick();
    }

    @Override
    public void onAdImpression() {
        outer.banner.listener.onAdShow();
    }

    // The ad network takes the closed banner out of its container.
    @Override
    public void onAdClosed() {
        // Cleared before the dismissal callback, so code that reacts to it sees the banner as not
        // loaded.
        outer.banner.loaded = false;
        outer.banner.listener.onAdDismissed();
    }

    @Override
    public native void onMiniAppStarted();
}
