/*
 * Immutable holder for the core's numeric version code and its display name, both set once in the
 * constructor; the name is stored as given, even null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data;

/** The game-center core's version. */
public final class GetCoreVersionBean {
    private final int versionCode;
    private final String versionName;

    public GetCoreVersionBean(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
