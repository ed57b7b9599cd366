package com.hihonor.gamecenter.gamesdk.sdk

import android.content.Context

/** The game's application context, set when the SDK starts. */
object AppContextProvider {
    lateinit var sAppContext: Context
}
