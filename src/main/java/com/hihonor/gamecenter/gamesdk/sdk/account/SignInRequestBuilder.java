/*
 * Holds an app id and a logged-in flag, and on each build call copies both, in that order, into a
 * new SignInOptions.
 */
package com.hihonor.gamecenter.gamesdk.sdk.account;

import com.hihonor.cloudservice.support.account.SignInOptions;

/** Builds the account service's sign-in request for the game. */
public final class SignInRequestBuilder {
    private final String appId;
    private final boolean loggedIn;

    public SignInRequestBuilder(String appId, boolean loggedIn) {
        this.appId = appId;
        this.loggedIn = loggedIn;
    }

    public SignInOptions build() {
        return new SignInOptions(appId, loggedIn);
    }
}
