// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.bean;

/** The reason a player gave for closing an ad. */
public class DislikeInfo {
    public final String reason;

    public DislikeInfo(String reason) {
        this.reason = reason;
    }
}
