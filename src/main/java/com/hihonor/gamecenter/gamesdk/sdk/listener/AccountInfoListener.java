/*
 * A callback the caller implements to get either onLogin with three strings or onError with a
 * numeric code and a message.
 */
package com.hihonor.gamecenter.gamesdk.sdk.listener;

/** Hears the result of a login: the account's open id, its authorization code and how it was got. */
public interface AccountInfoListener {
    void onLogin(String openId, String authorizationCode, String loginType);

    void onError(int code, String message);
}
