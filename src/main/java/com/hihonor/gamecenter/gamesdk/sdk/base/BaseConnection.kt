/*
 * The base of a connection to the remote service. Subclasses react to bind, unbind and timeout,
 * set connectedService, and call notifySuccess or notifyFailure; those two update the state and
 * pass the outcome to the game's ConnectionCallbacks. sendRequest sends a request's message
 * through the bound service and gives the reply, or an ApiException, to that request's own
 * handlers.
 */
package com.hihonor.gamecenter.gamesdk.sdk.base

import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallbacks
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionRequest
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteService

/** A connection to the game-center service: its state, the bound service, and the game's callbacks. */
abstract class BaseConnection(private val connectionCallbacks: ConnectionCallbacks) {
    abstract val tag: String

    val connectionState = ConnectionState()

    var connectedService: RemoteService? = null

    abstract fun onServiceConnected()

    abstract fun onServiceDisconnected()

    abstract fun onServiceTimeout()

    /** Sends to the bound service; without one the request fails as disconnected. */
    fun sendRequest(request: ConnectionRequest) {
        val service = connectedService ?: return request.errorHandler(
            ApiException.generateApiException(ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED)
        )
        // The reply is passed on only when the code is SUCCESS and the reply is not null. A bad
        // code or a null reply becomes an ApiException built from the code and the API name.
        service.send(request.message) { code, reply ->
            if (code == ApiException.SUCCESS && reply != null) {
                request.successHandler(reply)
            } else {
                request.errorHandler(ApiException.generateApiException(code, "${request.message.apiName} failed: $code"))
            }
        }
    }

    fun notifySuccess() {
        connectionState.setConnected()
        connectionCallbacks.onConnected()
    }

    /**
     * notifyFailure leaves connectionState unchanged. After a failed handshake canLaunchConnect
     * stays false until the subclass calls setDisconnected.
     */
    fun notifyFailure(exception: ApiException) {
        connectionCallbacks.onConnectionFailed(exception)
    }

    /** Disconnected, then waiting for the service's answer to the handshake, then connected. */
    class ConnectionState {
        /**
         * Volatile, so a state written on one thread is seen by reads on other threads.
         */
        @Volatile
        var state = DISCONNECTED
            private set

        fun canLaunchConnect(): Boolean = state == DISCONNECTED

        fun setDisconnected() {
            state = DISCONNECTED
        }

        fun setWaitingTwoWay() {
            state = WAITING_TWO_WAY
        }

        fun setConnected() {
            state = CONNECTED
        }

        companion object {
            const val DISCONNECTED = 0
            const val WAITING_TWO_WAY = 1
            const val CONNECTED = 2
        }
    }
}
