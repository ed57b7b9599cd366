package com.hihonor.gamecenter.gamesdk.sdk.util

/** The SDK's own settings. */
object SdkConfig {
    /** The service environment the SDK talks to. */
    fun environment(): String = "release"
}
