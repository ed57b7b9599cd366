/*
 * Adds only a toString showing the API name and body; the header is left out of the text.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.ipc

import android.os.Bundle
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message

/** A message that crosses to the game-center service. */
class RemoteMessage(apiName: String, header: Bundle, body: Bundle) : Message(apiName, header, body) {
    override fun toString(): String = "RemoteMessage($apiName, $body)"
}
