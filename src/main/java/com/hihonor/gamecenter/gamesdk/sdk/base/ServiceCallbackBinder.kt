/*
 * A Binder subclass whose onMessage hands each incoming RemoteMessage to one Dispatcher. That
 * Dispatcher holds a preference-read handler and a preference-write handler under their API names.
 */
package com.hihonor.gamecenter.gamesdk.sdk.base

import android.os.Binder
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteMessage
import com.hihonor.gamecenter.gamesdk.sdk.preference.GetPreferenceHandler
import com.hihonor.gamecenter.gamesdk.sdk.preference.PutPreferenceHandler

/**
 * The binder that the SDK hands the service in the handshake: the service's calls back to the SDK
 * come through it and are dispatched to their handlers by API name.
 */
class ServiceCallbackBinder(val connection: BaseConnection) : Binder() {
    fun onMessage(message: RemoteMessage): Response = dispatcher.dispatch(message)

    companion object {
        const val API_GET_PREFERENCE = "sdk_get_preference"
        const val API_PUT_PREFERENCE = "sdk_put_preference"

        // Built once in the companion, so every binder, whatever its connection, dispatches to the
        // same two handler instances; onMessage does not use connection.
        val dispatcher = Dispatcher().apply {
            register(API_GET_PREFERENCE, GetPreferenceHandler()::handle)
            register(API_PUT_PREFERENCE, PutPreferenceHandler()::handle)
        }
    }
}
