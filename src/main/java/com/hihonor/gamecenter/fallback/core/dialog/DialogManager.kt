package com.hihonor.gamecenter.fallback.core.dialog

import android.app.AlertDialog
import android.app.Dialog
import com.hihonor.gamecenter.fallback.core.dialog.listener.DialogListener
import com.hihonor.gamecenter.fallback.core.privacy.PrivacyDialogCallback
import com.hihonor.gamecenter.fallback.core.realname.RealNameDialogCallback
import com.hihonor.gamecenter.fallback.core.session.Session
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.stub.GameServers

/** Shows a session's dialogs over its screen (or over the app when it has none). */
class DialogManager(private val session: Session) {
    private var current: Dialog? = null
    private var privacy: Dialog? = null
    private var realName: Dialog? = null

    private fun show(builder: AlertDialog.Builder): Dialog {
        current?.dismiss()
        return builder.setCancelable(false).create().also {
            current = it
            it.show()
        }
    }

    private fun builder() = AlertDialog.Builder(session.activity ?: session.context)

    /** No network: open the settings, or go on without it. */
    fun show(listener: DialogListener) {
        show(
            builder().setMessage("网络不可用，请检查网络设置")
                .setPositiveButton("设置") { _, _ -> listener.goSetting() }
                .setNegativeButton("取消") { _, _ -> listener.onNoNetwork() }
        )
    }

    /** The privacy agreement was updated for the user: got it, agree, or disagree (to be shown again). */
    fun updateUser(userId: String?, token: String?, callback: PrivacyDialogCallback) {
        privacy = show(
            builder().setMessage("隐私协议已更新")
                .setNeutralButton("知道了") { _, _ -> callback.onDialogUpdated() }
                .setPositiveButton("同意") { _, _ -> callback.onDialogAgree() }
                .setNegativeButton("不同意") { _, _ -> callback.onDialogReshow(1) }
        )
    }

    /** Real-name verification: submitted to the server, or cancelled. */
    fun showRealNameDialog(callback: RealNameDialogCallback) {
        realName = show(
            builder().setMessage("根据国家规定，游戏用户需要进行实名认证")
                .setPositiveButton("提交") { _, _ ->
                    val code = GameServers.verifyRealName(session.openId)
                    if (code == 0) callback.onRequiredFinish() else callback.onRequiredFail(code, "real name verify failed")
                }
                .setNegativeButton("取消") { _, _ ->
                    callback.onRequiredFail(ErrorCode.REAL_NAME_INIT_CANCEL.code, ErrorCode.REAL_NAME_INIT_CANCEL.message)
                }
        )
    }

    /** The login has run out: the player logs in again or leaves. */
    fun showLoginDialog(callback: LoginStateCallback) {
        show(
            builder().setMessage("登录状态已失效，请重新登录")
                .setPositiveButton("重新登录") { _, _ -> callback.onLoginState(true) }
                .setNegativeButton("取消") { _, _ -> callback.onLoginState(false) }
        )
    }

    fun dismissPrivacy() {
        privacy?.dismiss()
        privacy = null
    }

    fun dismissRealNameDialog() {
        realName?.dismiss()
        realName = null
    }

    fun dismiss() {
        current?.dismiss()
        current = null
    }
}
