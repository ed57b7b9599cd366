/*
 * Reply is a fun interface, so a Kotlin lambda that takes the code and a possibly null reply
 * message can answer a send.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.ipc

import android.os.IInterface

/** The game-center service's interface. */
interface RemoteService : IInterface {
    /** Sends a message; the service answers once, with a result code (0 is success) and a reply. */
    fun send(message: RemoteMessage, reply: Reply)

    fun interface Reply {
        fun onReply(code: Int, reply: RemoteMessage?)
    }
}
