/*
 * Extends the app's six ad events with variants that also carry the ad type and the platform
 * position id, so the SDK side learns which type and position each event came from.
 */
package com.hn.union.ad.sdk.platform;

import com.hn.union.ad.sdk.api.HNAdType;

/** The SDK's own listener of a request: the app's events, also with the ad type and the platform's position. */
public interface IHNAdInternalListener extends IHNAdListener {
    void onAdReady(HNAdType adType, String sdkPosId);

    void onAdShow(HNAdType adType, String sdkPosId);

    void onAdFailed(HNAdType adType, String sdkPosId, HNAdError error);

    void onAdClick(HNAdType adType, String sdkPosId);

    void onAdDismissed(HNAdType adType, String sdkPosId);

    void onAdReward(HNAdType adType, String sdkPosId);
}
