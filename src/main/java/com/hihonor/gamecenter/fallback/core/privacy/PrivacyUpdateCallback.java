/*
 * PrivacyManager.requestUpdate calls exactly one of these per query; onUserUpdate receives the
 * user id just stored in the session.
 */
package com.hihonor.gamecenter.fallback.core.privacy;

/** The server's answer on the privacy agreement: settled for the device, refused on it, or an update for the user. */
public interface PrivacyUpdateCallback {
    void onDeviceFinish();

    void onDeviceDisagree();

    void onUserUpdate(String userId, String token);
}
