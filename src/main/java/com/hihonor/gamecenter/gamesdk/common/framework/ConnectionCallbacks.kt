/*
 * onConnected carries nothing; a failure carries an ApiException whose code and message say why.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException

/** Hears how the connection to the game-center service ends up. */
interface ConnectionCallbacks {
    fun onConnected()

    fun onConnectionFailed(exception: ApiException)
}
