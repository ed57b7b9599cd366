/*
 * Encodes a string's UTF-8 bytes as Base64 on a single line; NO_WRAP keeps line breaks out of the
 * result.
 */
package com.hihonor.gamecenter.gamesdk.sdk.util

import android.util.Base64

/** Texts that travel in the SDK's message header are sent Base64-encoded. */
object SdkStrings {
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
