/*
 * Numbers the SDK's errors from 1001 to 1006, kept apart from ApiException's service codes in the
 * 2000s. Each entry's code and English message are read as properties.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

/** The errors that the SDK reports to the game. */
enum class ErrorCode(val code: Int, val message: String) {
    SIGN_IN_AUTH(1001, "sign in authorization failed"),
    NO_NETWORK_FAILED(1002, "no network"),
    PROTOCOL_INIT_FAILED(1003, "privacy agreement not agreed"),
    REAL_NAME_INIT_CANCEL(1004, "real name verification cancelled"),
    SDK_TOKEN_LOGIN_INVALID(1005, "login token invalid"),
    REMOVE_ACCOUNT(1006, "account removed")
}
