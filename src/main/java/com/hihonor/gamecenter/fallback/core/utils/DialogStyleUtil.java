package com.hihonor.gamecenter.fallback.core.utils;

import android.os.Build;
import android.os.Process;

/** The system's look: its ROM version, and whether the game runs in a parallel space. */
public final class DialogStyleUtil {
    private DialogStyleUtil() {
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
