/*
 * Answers header questions about the host game from AppContextProvider's context: its package
 * name, the label the package manager loads for it, and whether it is debuggable. Every other
 * method returns a fixed value.
 */
package com.hihonor.gamecenter.gamesdk.sdk.util

import android.content.pm.ApplicationInfo
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider

/** What the SDK tells the service about the game: its package and name, and how it is built. */
object SdkHeaderConfig {
    fun packageName(): String = AppContextProvider.sAppContext.packageName

    fun appName(): String =
        AppContextProvider.sAppContext.applicationInfo.loadLabel(AppContextProvider.sAppContext.packageManager).toString()

    /**
     * True when the FLAG_DEBUGGABLE bit is set in the application's flags, which a debug build
     * sets.
     */
    fun isDebug(): Boolean = AppContextProvider.sAppContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    // A release build for the domestic service, on no particular channel and with no extra data.
    fun isSandbox(): Boolean = false

    fun isOverseas(): Boolean = false

    fun isTest(): Boolean = false

    fun isBeta(): Boolean = false

    fun channel(): String = ""

    fun channelName(): String = ""

    fun extra(): String? = null
}
