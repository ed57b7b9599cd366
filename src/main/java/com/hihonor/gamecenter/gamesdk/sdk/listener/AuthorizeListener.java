/*
 * AccountActivity calls onSuccess with the result's open id and authorization code, or onError
 * with the ApiException's status code and message.
 */
package com.hihonor.gamecenter.gamesdk.sdk.listener;

/** Hears the result of an authorization by the account service. */
public interface AuthorizeListener {
    void onSuccess(String openId, String authorizationCode);

    void onError(int code, String message);
}
