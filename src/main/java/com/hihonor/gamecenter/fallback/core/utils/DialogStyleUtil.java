/*
 * Static helpers for dialog layout and device facts. getScreenHeight refreshes a cached height
 * from the Resources it is given before returning it, so the cache holds the height from the last
 * call. The parallel-space check divides the process uid by 100000, the size of Android's per-user
 * uid range. A uid of 10123 gives 0 and "0", while 1010123 gives 10 and "1".
 */
package com.hihonor.gamecenter.fallback.core.utils;

import android.content.res.Resources;
import android.os.Build;
import android.os.Process;

/**
 * The system's look: its ROM version, whether the game runs in a parallel space, and the screen
 * height that the dialogs size themselves by.
 */
public final class DialogStyleUtil {
    private static int screenHeight;

    private DialogStyleUtil() {
    }

    /** Takes the screen's current size, as after a change of orientation or window size. */
    public static void applyStyle(Resources resources) {
        screenHeight = resources.getDisplayMetrics().heightPixels;
    }

    /** The screen height as it is now, when a dialog is laid out. */
    public static int getScreenHeight(Resources resources) {
        applyStyle(resources);
        return screenHeight;
    }

    /** The ROM's version for the brand: the build's incremental version. */
    public static String getROMOSVersion(String brandId) {
        return Build.VERSION.INCREMENTAL == null ? "" : Build.VERSION.INCREMENTAL;
    }

    /** "1" when the game runs as a cloned app (a user other than the owner), else "0". */
    public static String isParallelSpace() {
        return Process.myUid() / 100000 != 0 ? "1" : "0";
    }
}
