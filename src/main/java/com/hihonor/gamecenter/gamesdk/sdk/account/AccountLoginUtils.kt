/*
 * Wraps Honor ID sign-in for the game SDK: a silent sign-in, plus launching activities that
 * authorize, log in with authorization, or log out. silentSignIn checks the appId, builds a
 * request and sends the service result to a success or failure handler. On status 55 the failure
 * handler falls back to the authorization activity. Both sign-in paths end in deliverAccountInfo,
 * with flag "0" after a silent success and "1" after authorization. Callers get results only
 * through the listeners they pass in.
 */
package com.hihonor.gamecenter.gamesdk.sdk.account

import android.text.TextUtils
import com.hihonor.cloudservice.common.ApiException
import com.hihonor.cloudservice.support.account.HonorIdSignInManager
import com.hihonor.cloudservice.support.account.shngc.s_c_620hnr
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.sdk.ActivityLauncher
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import com.hihonor.gamecenter.gamesdk.sdk.activity.AccountLoginOutActivity
import com.hihonor.gamecenter.gamesdk.sdk.activity.AuthorizeActivity
import com.hihonor.gamecenter.gamesdk.sdk.activity.AuthorizeLoginActivity
import com.hihonor.gamecenter.gamesdk.sdk.login.LoginHelper
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog
import com.hihonor.gamecenter.gamesdk.sdk.listener.AccountInfoListener
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener

class AccountLoginUtils {
    private val tag = "AccountLoginUtils"

    /**
     * Asks HonorIdSignInManager with the app context. This is a different source from
     * LoginHelper.isLoggedIn, which silentSignIn uses to build its request.
     */
    fun isLoggedIn(): Boolean {
        return HonorIdSignInManager.isLogin(AppContextProvider.sAppContext)
    }

    fun silentSignIn(
        appId: String,
        accountInfoListener: AccountInfoListener
    ) {
        // An empty appId fails synchronously, before any service call, so the listener's onError
        // runs on the caller's thread.
        if (TextUtils.isEmpty(appId)) {
            SDKLog.e(tag, "silentSignIn appid cannot empty")
            accountInfoListener.onError(
                ErrorCode.SIGN_IN_AUTH.code,
                "appid empty"
            )
            return
        }
        SDKLog.e(tag, "silentSignIn start")
        // The request combines the appId with LoginHelper's login state, not with this class's
        // isLoggedIn.
        val signInRequest = SignInRequestBuilder(appId, LoginHelper.isLoggedIn()).build()
        HonorIdSignInManager.getService(AppContextProvider.sAppContext, signInRequest).a().addOnSuccessListener {
            onSilentSignInSuccess(accountInfoListener, it)
        }.addOnFailureListener {
            onSilentSignInFailure(appId, accountInfoListener, it)
        }
    }

    private fun onSilentSignInSuccess(
        accountInfoListener: AccountInfoListener,
        result: s_c_620hnr
    ) {
        SDKLog.d(tag, "singInSuccess ")
        val openId = result.openId
        val authorizationCode = result.authorizationCode
        deliverAccountInfo(openId, authorizationCode, accountInfoListener, "0")
    }

    private fun onSilentSignInFailure(
        appId: String,
        accountInfoListener: AccountInfoListener,
        exception: Exception?
    ) {
        // A null exception, or one that is not an ApiException, gives null here and falls into the
        // else branch, where the message then shows "null" as the status code.
        val apiException = exception as? ApiException
        // 55: the user has not authorized the app yet, so ask for authorization
        if (apiException?.statusCode == 55) {
            SDKLog.d(tag, "no authorization , go")
            authorize(appId, object : AuthorizeListener {
                override fun onSuccess(openId: String, authorizationCode: String) {
                    SDKLog.d(tag, "authorization onSuccess")
                    // Flag "1" marks account info that came through interactive authorization. For
                    // example, a silent sign-in fails with 55, the user authorizes, and the
                    // listener gets onLogin(openId, code, "1").
                    deliverAccountInfo(openId, authorizationCode, accountInfoListener, "1")
                }

                override fun onError(code: Int, message: String?) {
                    val errorMessage =
                        "Authorization failed. account error code:$code,message:$message"
                    SDKLog.e(tag, errorMessage)
                    accountInfoListener.onError(
                        ErrorCode.SIGN_IN_AUTH.code,
                        errorMessage
                    )
                }
            })
        } else {
            // Any status other than 55, or a failure that is no ApiException, ends the flow with no
            // retry or prompt.
            val errorMessage =
                "SilentSignIn failed. account error code:${apiException?.statusCode},message:${exception?.message}"
            SDKLog.e(tag, errorMessage)
            accountInfoListener.onError(
                ErrorCode.SIGN_IN_AUTH.code,
                errorMessage
            )
        }
    }

    /**
     * Both success paths pass through this one method, so onLogin always receives the flag the
     * caller chose: "0" or "1".
     */
    private fun deliverAccountInfo(
        openId: String,
        authorizationCode: String,
        accountInfoListener: AccountInfoListener,
        flag: String
    ) {
        accountInfoListener.onLogin(openId, authorizationCode, flag)
    }

    fun authorize(
        appId: String,
        authorizeListener: AuthorizeListener
    ) {
        // The time is read before runWithActivity, so the string holds the time of this call
        // whenever the block runs.
        val currentTimeMillis = System.currentTimeMillis()
        ActivityLauncher.instance.runWithActivity {
            AuthorizeActivity.start(it, appId, authorizeListener, currentTimeMillis.toString())
        }
    }

    fun authorizeLogin(
        appId: String,
        onAuthorizeListener: AuthorizeListener
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        ActivityLauncher.instance.runWithActivity {
            AuthorizeLoginActivity.start(it, appId, onAuthorizeListener, currentTimeMillis.toString())
        }
    }

    /**
     * The listener is nullable, so logout can be launched without a callback, unlike authorize and
     * authorizeLogin.
     */
    fun logout(
        appId: String,
        accountChangeListener: AuthorizeListener?
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        ActivityLauncher.instance.runWithActivity {
            AccountLoginOutActivity.start(it, appId, accountChangeListener, currentTimeMillis.toString())
        }
    }
}
