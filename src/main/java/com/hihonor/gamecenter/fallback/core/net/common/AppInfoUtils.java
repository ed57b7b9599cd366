/*
 * Looks up an installed package through a single shared instance.
 */
package com.hihonor.gamecenter.fallback.core.net.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtils {
    public static final AppInfoUtils instance = new AppInfoUtils();

    /** The installed package, or null when it is not on the device. */
    public PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 request the basic package info only. Any failure other than
            // NameNotFoundException still propagates.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
