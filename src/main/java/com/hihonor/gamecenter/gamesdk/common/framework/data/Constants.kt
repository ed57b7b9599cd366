package com.hihonor.gamecenter.gamesdk.common.framework.data

/** Settings of the game-center SDK. */
object Constants {
    /** Whether the analytics URL is looked up (GRS) rather than taken from UrlConfig. */
    var SUPPORT_GRS = true
}
