/*
 * Classifies the active network into the three TYPE constants, through one shared instance. No
 * active network, or one not yet connected, gives TYPE_NONE. Any connected type other than Wi-Fi,
 * such as Ethernet, gives TYPE_MOBILE.
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static final NetworkUtils instance = new NetworkUtils();
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /** None, Wi-Fi or mobile. */
    public int getNetworkType2(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return TYPE_NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
