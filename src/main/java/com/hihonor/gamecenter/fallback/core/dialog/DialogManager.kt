package com.hihonor.gamecenter.fallback.core.dialog

import android.app.AlertDialog
import android.app.Dialog
import com.hihonor.gamecenter.fallback.core.session.Session

/** Shows a session's dialogs over its screen (or over the app when it has none). */
class DialogManager(private val session: Session) {
    private var current: Dialog? = null

    private fun show(dialog: Dialog) {
        current?.dismiss()
        current = dialog
        dialog.show()
    }

    /** The login has run out: the player logs in again or leaves. */
    fun showLoginDialog(callback: LoginStateCallback) {
        show(
            AlertDialog.Builder(session.activity ?: session.context)
                .setMessage("登录状态已失效，请重新登录")
                .setPositiveButton("重新登录") { _, _ -> callback.onLoginState(true) }
                .setNegativeButton("取消") { _, _ -> callback.onLoginState(false) }
                .setCancelable(false)
                .create()
        )
    }

    fun dismiss() {
        current?.dismiss()
        current = null
    }
}
