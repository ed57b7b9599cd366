/*
 * A fun interface, so a Kotlin lambda can stand for the callback.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.message

import com.hihonor.gamecenter.gamesdk.common.framework.Response

/** Hears the response to a message. */
fun interface MessageCallback {
    fun onResponse(response: Response)
}
