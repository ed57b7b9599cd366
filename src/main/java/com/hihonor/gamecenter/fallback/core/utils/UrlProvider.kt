package com.hihonor.gamecenter.fallback.core.utils

import android.content.Context

/** The pages that the dialogs link to: 0 the user agreement, 1 the privacy statement. */
object UrlProvider {
    const val USER_AGREEMENT = 0
    const val PRIVACY_STATEMENT = 1

    fun getUrl(type: Int, context: Context): String {
        val page = if (type == USER_AGREEMENT) "agreement" else "privacy"
        return "file:///android_asset/gamecenter/$page.html"
    }
}
