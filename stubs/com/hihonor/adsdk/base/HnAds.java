// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base;

import android.content.Context;

import com.hihonor.adsdk.base.init.HnAdConfig;

/** Start of the ad network: loads fail until it is initialised. */
public final class HnAds {
    private static HnAdConfig config;

    public static void init(Context context, HnAdConfig adConfig) {
        config = adConfig;
    }

    public static boolean isInit() {
        return config != null;
    }
}
