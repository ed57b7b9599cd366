package com.hihonor.gamecenter.gamesdk.sdk.util

import android.content.pm.ApplicationInfo
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider

/** What the SDK tells the service about the game: its package and name, and how it is built. */
object SdkHeaderConfig {
    var sandbox = false
    var overseas = false
    var test = false
    var beta = false
    var channel = ""
    var channelName = ""
    var extra: String? = null

    fun packageName(): String = AppContextProvider.sAppContext.packageName

    fun appName(): String =
        AppContextProvider.sAppContext.applicationInfo.loadLabel(AppContextProvider.sAppContext.packageManager).toString()

    fun isDebug(): Boolean = AppContextProvider.sAppContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isSandbox(): Boolean = sandbox

    fun isOverseas(): Boolean = overseas

    fun isTest(): Boolean = test

    fun isBeta(): Boolean = beta

    fun channel(): String = channel

    fun channelName(): String = channelName

    fun extra(): String? = extra
}
