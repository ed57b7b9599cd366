// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.feed;

import com.hihonor.adsdk.base.api.ViewExpressAd;

public class PictureTextExpressAd extends ViewExpressAd {
    public PictureTextExpressAd(String posId) {
        super(posId);
    }

    @Override
    protected int color() {
        return 0xFF6A1B9A;
    }

    @Override
    protected String label() {
        return "Feed";
    }
}
