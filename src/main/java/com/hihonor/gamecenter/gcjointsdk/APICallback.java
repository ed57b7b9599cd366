/*
 * A result callback: onSuccess with a text, or onFailure with a code and a message.
 */
package com.hihonor.gamecenter.gcjointsdk;

public interface APICallback {
    void onSuccess(String result);

    void onFailure(int code, String message);
}
