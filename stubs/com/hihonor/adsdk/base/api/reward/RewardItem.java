// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.reward;

public class RewardItem {
    public final String posId;

    public RewardItem(String posId) {
        this.posId = posId;
    }
}
