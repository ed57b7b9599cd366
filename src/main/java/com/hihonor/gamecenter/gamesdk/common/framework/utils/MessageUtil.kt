/*
 * Packs the caller's identity, SDK version, build and environment flags, channel and extra data
 * into one Bundle under fixed key names. The service side reads the values by those same names.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.utils

import android.content.Context
import android.os.Bundle

/** Builds the header that the SDK sends with its messages. */
object MessageUtil {
    fun createSDKHeaderBundle(
        context: Context,
        packageName: String,
        appName: String,
        sdkVersionName: String,
        sdkVersionCode: String,
        isDebug: Boolean,
        isSandbox: Boolean,
        isOverseas: Boolean,
        isTest: Boolean,
        isBeta: Boolean,
        channel: String,
        channelName: String,
        extra: String,
        environment: String
    ): Bundle = Bundle().apply {
        putString("client_package_name", packageName)
        putString("client_app_name", appName)
        // The version comes from the package of the given context rather than from packageName. A
        // null versionName is sent as an empty string.
        putString("client_version_name", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
        putString("game_sdk_version_name", sdkVersionName)
        putString("game_sdk_version_code", sdkVersionCode)
        putBoolean("is_debug", isDebug)
        putBoolean("is_sandbox", isSandbox)
        putBoolean("is_overseas", isOverseas)
        putBoolean("is_test", isTest)
        putBoolean("is_beta", isBeta)
        putString("channel", channel)
        putString("channel_name", channelName)
        putString("extended_data", extra)
        putString("environment", environment)
    }
}
