/*
 * Reads the configuration at call time, through the application context held by AppContextHolder.
 */
package com.hihonor.gamecenter.fallback.core.utils

import com.hihonor.gamecenter.fallback.core.AppContextHolder

object DeviceUtils {
    /** A tablet-sized screen: at least 600 dp on its shorter side. */
    fun isLargeScreenDevice(): Boolean =
        AppContextHolder.context.resources.configuration.smallestScreenWidthDp >= 600
}
