// Stand-in for the device's account (sign-in) service, which cannot be had here (see README).
package com.hihonor.cloudservice.support.account.shngc;

/** A signed-in account as an app sees it. */
public class s_c_620hnr {
    private final String openId;
    private final String authorizationCode;

    public s_c_620hnr(String openId, String authorizationCode) {
        this.openId = openId;
        this.authorizationCode = authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
