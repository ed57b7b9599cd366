/*
 * Maps a page type to a bundled HTML file in the gamecenter asset folder. Any type other than 0 or
 * 2, including 1, gives the privacy page, and 2 gives real_name_help.html.
 */
package com.hihonor.gamecenter.fallback.core.utils

import android.content.Context

/** The pages that the dialogs link to: 0 the user agreement, 1 the privacy statement, 2 the real-name help. */
object UrlProvider {
    const val USER_AGREEMENT = 0
    const val PRIVACY_STATEMENT = 1
    const val REAL_NAME_HELP = 2

    fun getUrl(type: Int, context: Context): String {
        val page = when (type) {
            USER_AGREEMENT -> "agreement"
            REAL_NAME_HELP -> "real_name_help"
            else -> "privacy"
        }
        return "file:///android_asset/gamecenter/$page.html"
    }
}
