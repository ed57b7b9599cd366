/*
 * Receives the events of one ad slot, from ready through show, click, dismissal, reward or
 * failure.
 */
package com.hn.union.ad.sdk.platform;

/** The app's listener of one ad slot. */
public interface IHNAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();

    void onAdFailed(HNAdError error);
}
