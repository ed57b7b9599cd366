/*
 * Keeps one handler per API name and runs the matching one on the caller's thread, returning its
 * Response directly. Registering a name twice keeps only the latest handler. An unknown name gives
 * a Response with code 2003, the table's message, and a MessageStringBean naming the missing API.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.dispatch

import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message

/** Hands each message to the handler registered for its API name. */
class Dispatcher {
    private val handlers = HashMap<String, (Request) -> Response>()

    fun register(apiName: String, handler: (Request) -> Response) {
        handlers[apiName] = handler
    }

    fun dispatch(message: Message): Response {
        // Each dispatch wraps the message with no callback, zero retries, zero interval, and this
        // dispatcher.
        val request = Request(message, null, 0, 0, this)
        val handler = handlers[message.apiName]
            ?: return Response(
                request,
                ApiException.generateApiException(ApiException.SERVICE_ERROR_API_NOT_FOUND),
                MessageStringBean("no handler for ${message.apiName}")
            )
        return handler(request)
    }
}
