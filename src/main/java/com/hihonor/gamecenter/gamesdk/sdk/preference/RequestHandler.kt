/*
 * A single-method contract that maps one incoming Request to its Response.
 */
package com.hihonor.gamecenter.gamesdk.sdk.preference

import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response

/** Handles one API that the game-center service calls on the SDK. */
interface RequestHandler {
    fun handle(request: Request): Response
}
