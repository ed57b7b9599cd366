/*
 * RealNameController calls exactly one of these for each check.
 */
package com.hihonor.gamecenter.fallback.core.realname;

public interface RealNameCallback {
    void onRequired();

    void onNotRequired();
}
