// Stand-in for the device's account (sign-in) service, which cannot be had here (see README).
package com.hihonor.cloudservice.support.account;

/** What an app asks of the account service when it signs in. */
public class SignInOptions {
    public final String appId;
    public final boolean loggedIn;

    public SignInOptions(String appId, boolean loggedIn) {
        this.appId = appId;
        this.loggedIn = loggedIn;
    }
}
