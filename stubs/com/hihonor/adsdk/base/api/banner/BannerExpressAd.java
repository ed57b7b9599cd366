// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.banner;

import com.hihonor.adsdk.base.api.ViewExpressAd;

public class BannerExpressAd extends ViewExpressAd {
    public BannerExpressAd(String posId) {
        super(posId);
    }

    @Override
    protected int color() {
        return 0xFF1565C0;
    }

    @Override
    protected String label() {
        return "Banner";
    }
}
