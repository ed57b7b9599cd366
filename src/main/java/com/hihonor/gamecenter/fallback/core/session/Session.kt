/*
 * Holds everything about one game client served by the fallback core: its identity, the values its
 * messages set, the flags for its init and dialog flow, and the helper objects that serve it.
 * Every helper is handed this Session and reaches back into it for the context, the screen, the
 * ids and the other helpers. The Session is thus the shared state they all read and write. The
 * screen is optional: Navigator falls back to the context when none is set, and closeWindow
 * finishes the screen only if one is present.
 */
package com.hihonor.gamecenter.fallback.core.session

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.hihonor.gamecenter.fallback.core.dialog.DialogManager
import com.hihonor.gamecenter.fallback.core.net.PlayApi
import com.hihonor.gamecenter.fallback.core.net.RequestClient
import com.hihonor.gamecenter.fallback.core.privacy.PrivacyManager
import com.hihonor.gamecenter.fallback.core.report.EventReporter
import com.hihonor.gamecenter.fallback.core.report.SessionReporter
import com.hihonor.gamecenter.fallback.core.utils.SpHelper
import com.hihonor.gamecenter.fallback.core.utils.UrlProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One game client served by the fallback core: who it is (name, uid, pid), what its messages
 * told, and the parts that serve it.
 */
class Session(val context: Context, val name: String?, val uid: Int, val pid: Int) {
    var openId = ""
    var token = ""
    var unionId = ""
    var userId = ""
    var sdkVersionName = ""
    var sdkVersionCode = ""
    var clientPackageName = ""
    var clientVersionName = ""
    var clientVersionCode = ""
    var activityWindowMode = "0"
    var reportSessionId = ""
    var extendedData = ""
    var isWelcomeFinished = false
    var isFirstInit = false
    var isNotifyFinished = false
    var isGameUpdateCanceled = false
    var isUserClickInit = false
    var isCancelled = false
    var isPrivacyUpdated = false
    var realNameStatus = 0
    private val help = UrlProvider.getUrl(UrlProvider.REAL_NAME_HELP, context)
    private var screen: Activity? = null

    /**
     * These are initialised in declaration order, and each part receives this Session while it is
     * still being built. A part's constructor can therefore rely only on the members declared
     * above it.
     */
    val initState = InitState()
    private val sessionReporter = SessionReporter(this)
    val eventReporter = EventReporter(this)
    val dialogManager = DialogManager(this)
    val privacyManager = PrivacyManager(this)
    val errorHandler = ErrorHandler(this)
    val navigator = Navigator(this)
    /**
     * One preference file per session name. A null name gives the file fallback_session_null.
     */
    val spHelper = SpHelper(context, "fallback_session_$name")
    val playApi = PlayApi(this)
    val requestClient = RequestClient(this)

    private val receivers = ArrayList<BroadcastReceiver>()

    // Named as functions, for the callers that ask for them so from Kotlin too.
    fun getReporter(): SessionReporter = sessionReporter

    /** The page of help on real-name verification. */
    fun getHelpUrl(): String = help

    /** The client's screen, when it has one open. */
    fun getActivity(): Activity? = screen

    fun setActivity(activity: Activity?) {
        screen = activity
    }

    /** Listens for connectivity changes until the network is available. */
    fun registerReceiver(receiver: BroadcastReceiver) {
        // Kept so that onNetworkAvailable can unregister every receiver added here.
        receivers.add(receiver)
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** The network is back: the connectivity receivers are no longer needed. */
    fun onNetworkAvailable() {
        // Clearing the list stops a second call from unregistering the same receiver again, which
        // Android rejects with IllegalArgumentException.
        receivers.forEach { context.unregisterReceiver(it) }
        receivers.clear()
    }

    /** Closes the client's window: its dialogs and its screen. */
    fun closeWindow(animate: Boolean, reason: Int) {
        dialogManager.dismiss()
        screen?.finish()
    }

    /** Whether the client's init has run. */
    class InitState {
        val initialized = AtomicBoolean(false)
    }
}
