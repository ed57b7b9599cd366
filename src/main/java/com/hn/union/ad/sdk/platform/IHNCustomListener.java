/*
 * Gets the result of one custom-data request: data on success, a message on failure.
 */
package com.hn.union.ad.sdk.platform;

/** Answer of the union server's custom data for the game. */
public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String message);
}
