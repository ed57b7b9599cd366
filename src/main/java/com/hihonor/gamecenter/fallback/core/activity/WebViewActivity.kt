/*
 * Opens a page as its own screen. The caller supplies the URL and the title as intent extras
 * through start, and onCreate reads them back under the same keys. The WebView is made in code and
 * becomes the whole content view.
 */
package com.hihonor.gamecenter.fallback.core.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.hihonor.gamecenter.fallback.core.session.Session

/** Shows a page (an agreement, a statement, the help) in a WebView, under its title. */
class WebViewActivity : Activity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra leaves the title null.
        title = intent.getStringExtra(EXTRA_TITLE)
        webView = WebView(this)
        setContentView(webView)
        // A missing URL extra loads the empty string instead of failing on null.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        /** Opens the page for the session; [flags] are added to the intent. */
        fun start(url: String, title: String, session: Session, flags: Int) {
            // The launch goes through session.navigator, while session.context only names the
            // package for the explicit intent. flags are added on top of the intent's existing
            // flags.
            session.navigator.startActivity(
                Intent(session.context, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title).addFlags(flags)
            )
        }
    }
}
