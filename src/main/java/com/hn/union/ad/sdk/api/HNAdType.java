/*
 * An enum of six ad formats, each carrying a fixed string in providerName; for example,
 * REWARDVIDEO holds "RewardVideo".
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDVIDEO("RewardVideo"),
    FULLVIDEO("FullVideo"),
    FEED("Feed"),
    SPLASH("Splash");

    /** The class of the ad platform adapter that serves this type. */
    public final String providerName;

    HNAdType(String providerName) {
        this.providerName = providerName;
    }
}
