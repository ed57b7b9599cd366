/*
 * A thin wrapper over android.util.Log, one method per level; a null message is logged as the text
 * "null" through toString.
 */
package com.hihonor.gamecenter.gamesdk.sdk.logger

import android.util.Log

/** The game-center SDK's log. */
object SDKLog {
    fun d(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    fun i(tag: String, message: String?) {
        Log.i(tag, message.toString())
    }

    fun w(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    fun e(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }
}
