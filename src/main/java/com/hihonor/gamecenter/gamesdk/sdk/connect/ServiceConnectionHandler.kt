/*
 * Runs the SDK side of the connection to a remote service and its two-way handshake. When the
 * platform reports a connection, the service stored by setRemoteService becomes the connected
 * service, the shared connection state moves to waiting for two-way, and a connect request goes
 * out with a header bundle and a callback binder. The connect request's success handler reports
 * success. Timeout and binder death reset the state and report a
 * SERVICE_ERROR_SERVICE_DISCONNECTED failure, while a plain disconnect only resets.
 * setRemoteService must be called before onServiceConnected, because the connected service is
 * copied from that field at connect time.
 */
package com.hihonor.gamecenter.gamesdk.sdk.connect

import android.os.Bundle
import android.os.IBinder
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionCallbacks
import com.hihonor.gamecenter.gamesdk.common.framework.ConnectionRequest
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteMessage
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteService
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.base.BaseConnection
import com.hihonor.gamecenter.gamesdk.sdk.base.ServiceCallbackBinder
import com.hihonor.gamecenter.gamesdk.sdk.util.SdkConfig
import com.hihonor.gamecenter.gamesdk.sdk.util.SdkHeaderConfig
import com.hihonor.gamecenter.gamesdk.sdk.util.SdkStrings

internal class ServiceConnectionHandler(connectionCallbacks: ConnectionCallbacks) :
    BaseConnection(connectionCallbacks) {

    companion object{
        /**
         * Runs when the linked binder dies. It logs the death, then resets the connection and
         * reports a failure through disconnectWithError.
         */
        private fun ServiceConnectionHandler.onServiceDied() {
            SDKLog.i(this.tag, "service is dead")
            disconnectWithError("service is dead")
        }
    }

    override val tag: String = "FCConnection"

    private var remoteService: RemoteService? = null
    private val callbackBinder = ServiceCallbackBinder(this)
    /**
     * A single recipient instance is kept because unlinkToDeath has to be given the same object
     * that was passed to linkToDeath.
     */
    private val deathRecipient = IBinder.DeathRecipient { onServiceDied() }


    fun setRemoteService(remoteService: RemoteService?) {
        this.remoteService = remoteService
    }

    override fun onServiceDisconnected() {
        resetConnection()
    }

    override fun onServiceTimeout() {
        disconnectWithError("service timeout")
    }

    override fun onServiceConnected() {
        handleConnected()
    }

    /**
     * The reset comes first, so the state is already disconnected and the death link removed
     * before any failure callback runs.
     */
    private fun disconnectWithError(errMsg: String) {
        resetConnection()
        notifyFailed(
            ApiException.generateApiException(
                ApiException.SERVICE_ERROR_SERVICE_DISCONNECTED,
                errMsg
            )
        )
    }

    /**
     * unlinkDeath reads connectedService to find the binder, so it must run before that field is
     * cleared. If the order were reversed, the death recipient would stay linked.
     */
    private fun resetConnection() {
        connectionState.setDisconnected()
        unlinkDeath()
        connectedService = null
    }


    private fun handleConnected() {
        // This guard makes repeated connection callbacks do nothing unless the state still allows
        // a new connect.
        if (connectionState.canLaunchConnect()) {
            SDKLog.i(tag, "server connected")
            connectionState.setWaitingTwoWay()
            // This is set before sendConnectRequest and linkDeath, because both of them work on
            // connectedService.
            connectedService = remoteService
            sendConnectRequest()
            linkDeath()
        }
    }

    private fun sendConnectRequest() {
        val bundle = MessageUtil.createSDKHeaderBundle(
            AppContextProvider.sAppContext,
            SdkStrings.encode(SdkHeaderConfig.packageName()),
            SdkStrings.encode(SdkHeaderConfig.appName()),
            "2.0.16.302",
            "20016302",
            SdkHeaderConfig.isDebug(),
            SdkHeaderConfig.isSandbox(),
            SdkHeaderConfig.isOverseas(),
            SdkHeaderConfig.isTest(),
            SdkHeaderConfig.isBeta(),
            SdkHeaderConfig.channel(),
            SdkHeaderConfig.channelName(),
            SdkHeaderConfig.extra() ?: "",
            SdkConfig.environment()
        )
        // The callback binder lets the service talk back to the SDK
        val body = Bundle().apply {
            // The body carries the callback binder under the same "msg_body_data" key that the
            // preference handlers read their beans from.
            putBinder("msg_body_data", callbackBinder)
        }
        val message = RemoteMessage(
            "server_connect",
            bundle,
            body
        )
        // The error handler only reports failure and does not reset the connection state, unlike a
        // timeout or a binder death.
        sendRequest(
            ConnectionRequest(
                message = message,
                errorHandler = {
                    SDKLog.i(tag, it.message)
                    notifyFailed(it)
                },
                successHandler = {
                    SDKLog.i(tag, "both connected,$it")
                    notifySuccess()
                })
        )
    }


    private fun linkDeath() {
        // Any exception from linking is logged and swallowed. The death recipient is then not
        // registered, so onServiceDied will not fire for this binder.
        kotlin.runCatching {
            connectedService?.asBinder()?.linkToDeath(deathRecipient, 0)

        }.onFailure {
            SDKLog.i(tag, it.toString())
        }
    }

    private fun unlinkDeath() {
        kotlin.runCatching {
            // An exception while unlinking, such as when no link exists, is logged and does not
            // propagate, so resetConnection always finishes and clears the service.
            connectedService?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        }.onFailure {
            SDKLog.i(tag, it.toString())
        }
    }


    private fun notifyFailed(exception: ApiException) {
        SDKLog.i(tag, "notifyFailed result: $exception")
        notifyFailure(exception)
    }

}
