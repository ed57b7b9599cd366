/*
 * Carries a numeric result code with its message, and builds instances for the service error codes
 * from a fixed table of messages.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.data

/** The result of a call to or from the game-center service: a code (0 is success) and a message. */
class ApiException(val code: Int, message: String?) : Exception(message) {
    override fun toString(): String = "ApiException(code=$code, message=$message)"

    companion object {
        const val SUCCESS = 0
        const val SERVICE_ERROR_SERVICE_DISCONNECTED = 2001
        const val SERVICE_ERROR_PARSE_MESSAGE_BODY = 2002
        const val SERVICE_ERROR_API_NOT_FOUND = 2003
        const val SERVICE_ERROR_CHANGE_ACCOUNT_FAIL = 2004

        @JvmField
        val SUCCESS_RESULT = ApiException(SUCCESS, "success")

        /**
         * Read by generateApiException, which takes a given message first, then this table, then
         * "error <code>". Code 2003 alone gives "api not found", and 9999 gives "error 9999".
         */
        private val MESSAGES = mapOf(
            SERVICE_ERROR_SERVICE_DISCONNECTED to "service disconnected",
            SERVICE_ERROR_PARSE_MESSAGE_BODY to "parse message body failed",
            SERVICE_ERROR_API_NOT_FOUND to "api not found",
            SERVICE_ERROR_CHANGE_ACCOUNT_FAIL to "change account failed"
        )

        /** The exception for a code, with the code's own message unless one is given. */
        @JvmOverloads
        fun generateApiException(code: Int, message: String? = null): ApiException =
            ApiException(code, message ?: MESSAGES[code] ?: "error $code")
    }
}
