/*
 * Converts dp to pixels with the density of the app's display, which needs
 * AppContextHolder.context to be set.
 */
package com.hihonor.gamecenter.fallback.core.display.util;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;

/** Converts density-independent pixels to the screen's pixels. */
public final class DeviceFlags {
    private DeviceFlags() {
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26 px.
        return Math.round(dp * AppContextHolder.INSTANCE.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }
}
