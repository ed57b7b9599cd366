/*
 * Keeps one session's dialogs and makes a new dialog replace the one on screen. Every dialog goes
 * through show(), which dismisses the current dialog before it shows the next; this includes plain
 * AlertDialogs wrapped as DialogView. The privacy and real-name dialogs are also kept in their own
 * fields, so they can be closed by kind later. Closing one of them clears current only while it is
 * still the dialog on screen. The real-name dialog calls the server from its submit callback and
 * reports the outcome to the RealNameDialogCallback.
 */
package com.hihonor.gamecenter.fallback.core.dialog

import android.app.AlertDialog
import android.os.Looper
import com.hihonor.gamecenter.fallback.core.callback.DialogListener
import com.hihonor.gamecenter.fallback.core.callback.PrivacyDialogCallback
import com.hihonor.gamecenter.fallback.core.dialog.business.CnPrivacyUpdateDialog
import com.hihonor.gamecenter.fallback.core.dialog.business.RealNameAuthDialog
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthCallback
import com.hihonor.gamecenter.fallback.core.dialog.callback.AuthResultListener
import com.hihonor.gamecenter.fallback.core.realname.RealNameDialogCallback
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.stub.GameServers

/** Shows a session's dialogs over its screen (or over the app when it has none). */
class DialogManager(private val session: Session) {
    /**
     * The dialog that show() treats as on screen. Since every dialog passes through show(), at
     * most one dialog from this manager is showing at a time.
     */
    private var current: DialogView? = null
    /**
     * Kept apart from current, so dismissPrivacy can close this dialog even after another one has
     * replaced it as current.
     */
    private var privacy: DialogView? = null
    /**
     * Kept for dismissRealNameDialog in the same way as privacy.
     */
    private var realName: DialogView? = null

    /** Dialogs change on the main thread: at once when called there, else posted to it. */
    private fun onMain(block: () -> Unit) {
        // Only showPermissionDialog and dismiss go through here. The other methods touch dialogs
        // on whatever thread calls them.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else ThreadUtils.post(block)
    }

    /** Shows the dialog as the session's current one, in place of the one before. */
    fun <T : DialogView> show(dialog: T): T {
        // The old dialog is dismissed before the field is overwritten; once the field is
        // overwritten, nothing here can reach the old dialog.
        current?.dismiss()
        current = dialog
        dialog.show()
        return dialog
    }

    /**
     * Non-cancelable, so the back key and taps outside do not close the alert; only its buttons
     * do.
     */
    private fun alert(message: String) =
        AlertDialog.Builder(session.getActivity() ?: session.context).setMessage(message).setCancelable(false)

    private fun showAlert(builder: AlertDialog.Builder) {
        val dialog = builder.create()
        // The adapter lets an AlertDialog become current, so dismiss() and a later show() close it
        // like any other dialog.
        show(object : DialogView {
            override fun show() = dialog.show()
            override fun dismiss() = dialog.dismiss()
        })
    }

    /** No network: open the settings (confirm), or go on without it. */
    fun show(listener: DialogListener) {
        // Both buttons also close the alert, which AlertDialog does by itself after a button
        // click.
        showAlert(
            alert("网络不可用，请检查网络设置")
                .setPositiveButton("设置") { _, _ -> listener.onConfirm() }
                .setNegativeButton("取消") { _, _ -> listener.onAction(1) }
        )
    }

    /** The privacy agreement was updated: the update dialog, with what the server says changed. */
    fun updateUser(userId: String?, token: String?, callback: PrivacyDialogCallback) {
        // The built dialog becomes both current and privacy, so either dismiss() or
        // dismissPrivacy() closes it.
        privacy = show(
            CnPrivacyUpdateDialog.Builder(session, GameServers.agreementUpdate, GameServers.privacyUpdate, callback)
                .buildView()
        )
    }

    /** Real-name verification: each submit is verified by the server, a refusal only told; a cancel fails it. */
    fun showRealNameDialog(callback: RealNameDialogCallback) {
        // lateinit lets the AuthCallback object capture dialog before the assignment finishes,
        // because onSubmit needs the dialog only after it exists.
        lateinit var dialog: RealNameAuthDialog
        dialog = RealNameAuthDialog.DialogCreator(session, object : AuthCallback {
            override fun onSubmit(name: String, idCard: String, resultListener: AuthResultListener) {
                // The server call runs on the thread that calls onSubmit, and code 0 means
                // verified.
                val code = GameServers.verifyRealName(session.openId, session.token, name, idCard)
                // On success the dialog gets the success text and the callback is finished;
                // resultListener is not told anything.
                if (code == 0) {
                    dialog.onSubmitResult("success")
                    callback.onRequiredFinish()
                } else {
                    dialog.onSubmitResult("实名认证失败，请核对后重试")
                    resultListener.onSubmitStateChanged(true)
                }
            }

            override fun onCancel(action: Int) {
                // Every cancel, whatever its action code, reports REAL_NAME_INIT_CANCEL with its
                // code and message.
                callback.onRequiredFail(ErrorCode.REAL_NAME_INIT_CANCEL.code, ErrorCode.REAL_NAME_INIT_CANCEL.message)
            }
        }).createDialog()
        // Like the privacy dialog, the real-name dialog is both current and realName.
        realName = show(dialog)
    }

    /** What the game-center service is allowed to do, from the privacy agreement's permission link. */
    fun showPermissionDialog() = onMain {
        // A null listener still closes the alert when the button is tapped.
        showAlert(alert("游戏中心服务需要使用网络和存储权限。").setPositiveButton("知道了", null))
    }

    /** The login has run out: the player logs in again or leaves. */
    fun showLoginDialog(callback: LoginStateCallback) {
        // The re-login button reports true and the cancel button reports false.
        showAlert(
            alert("登录状态已失效，请重新登录")
                .setPositiveButton("重新登录") { _, _ -> callback.onLoginState(true) }
                .setNegativeButton("取消") { _, _ -> callback.onLoginState(false) }
        )
    }

    fun dismissPrivacy() {
        // The identity check clears current only if the privacy dialog is still on screen; if
        // another dialog has replaced it, current keeps pointing at that newer dialog.
        if (current === privacy) current = null
        privacy?.dismiss()
        privacy = null
    }

    fun dismissRealNameDialog() {
        // The same rule as dismissPrivacy: a newer current dialog is left alone.
        if (current === realName) current = null
        realName?.dismiss()
        realName = null
    }

    /**
     * Clears only current. The privacy and realName handles stay set until their own dismiss
     * methods run.
     */
    fun dismiss() = onMain {
        current?.dismiss()
        current = null
    }
}
