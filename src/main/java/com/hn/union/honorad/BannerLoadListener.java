/*
 * Keeps a fixed reference to its Banner, so each subclass made for a load can pass the platform's
 * results back to it.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;

/** Banner's load listener, which its ad's listeners reach the banner through. */
public abstract class BannerLoadListener implements BannerAdLoadListener {
    public final Banner banner;

    public BannerLoadListener(Banner banner) {
        this.banner = banner;
    }
}
