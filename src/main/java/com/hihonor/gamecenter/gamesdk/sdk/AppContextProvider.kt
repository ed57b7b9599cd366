/*
 * Holds the application context for SDK code in a lateinit field; reading sAppContext before init
 * runs throws UninitializedPropertyAccessException.
 */
package com.hihonor.gamecenter.gamesdk.sdk

import android.app.Application
import android.content.Context

/** The game's application context, set when the SDK starts. */
object AppContextProvider {
    lateinit var sAppContext: Context

    /** The SDK's start in the game's process: its application context and the activity launcher. */
    @JvmStatic
    fun init(application: Application) {
        sAppContext = application
        ActivityLauncher.instance.register(application)
    }
}
