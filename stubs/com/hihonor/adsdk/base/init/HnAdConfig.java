// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.init;

/** The keys the ad network is started with. */
public class HnAdConfig {
    public final String appId;
    public final String appKey;

    public HnAdConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
