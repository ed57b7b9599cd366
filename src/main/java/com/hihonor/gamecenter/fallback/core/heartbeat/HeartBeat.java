/*
 * Sends a heartbeat or an invalid-session request through the session's play API and turns the
 * network result into a boolean on the ResultListener. A successful heartbeat gives true; error
 * code 7001 or 7002 instead reads a stored first-logout flag, and LoginFirstOutCallback may then
 * open the login dialog through observeLogin. A login in LoginStateCallback sends the heartbeat
 * again. reportInvalid ends with false on both paths. The only state kept between calls is the
 * firstBeat flag.
 */
package com.hihonor.gamecenter.fallback.core.heartbeat;

import com.hihonor.gamecenter.fallback.core.bean.CommonDataBean;
import com.hihonor.gamecenter.fallback.core.bean.CommonDataReq;
import com.hihonor.gamecenter.fallback.core.interfaces.ResultListener;
import com.hihonor.gamecenter.fallback.core.net.callback.NetCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeartBeat {
    public static final Companion Companion = new Companion(null);
    private final String tag = "HearBeatUtil";
    /**
     * True until the first sendHeartBeat call on this instance; it is cleared before the request
     * goes out, so reportHeartBeatStart fires once even if that first request fails.
     */
    private boolean firstBeat = true;


    public static final class Companion {
        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final void sendHeartBeat(Session session, ResultListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.firstBeat) {
            this.firstBeat = false;
            session.getReporter().reportHeartBeatStart();
        }

        // The request carries a CommonDataReq built from an empty string; the result arrives only
        // through the callback, so this method returns before the listener is told anything.
        session.getPlayApi().heartBeat(new CommonDataReq(""), new NetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean t) {
                Intrinsics.checkNotNullParameter(t, "t");

                SDKLog.INSTANCE.d(tag, "heartBeatUpLoadCase onSuccess");
                listener.onResult(true);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "message");


                SDKLog.INSTANCE.d(tag, "heartBeatUpLoadCase onFail");

                // Codes 7001 and 7002 take the login path instead of a failure report; any other
                // code is reported together with the heartbeat path and the server message.
                switch (errorCode) {
                    case 7001 :
                    case 7002 :
                        // True is passed as the default, so for an account with no stored value
                        // the callback receives true and the login dialog is shown;
                        // LoginFirstOutCallback then stores false under the same key.
                        session.getSpHelper().get("sp_key_account_first_login_out", true, new LoginFirstOutCallback(HeartBeat.this, session, listener));
                        break;
                    default:
                        session.getReporter().reportRequestFail(String.valueOf(errorCode), "/game/union/play/v1/heartbeat", errorMsg);
                        break;
                }
            }
        });
    }


    /**
     * Tells the server the session is invalid; the listener gets false whether the request
     * succeeds or fails, and a failure is also reported with the invalid path.
     */
    public final void reportInvalid(Session session, ResultListener listener) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(listener, "listener");

        session.getPlayApi().invalid(new CommonDataReq(""), new NetCallback<CommonDataBean>() {
            @Override
            public void onSuccess(CommonDataBean t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SDKLog.INSTANCE.d(tag, "inValidCase onSuccess");
                listener.onResult(false);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "message");
                SDKLog.INSTANCE.d(tag, "inValidCase onFail");
                session.getReporter().reportRequestFail(String.valueOf(errorCode), "/game/union/play/v1/invalid", errorMsg);
                listener.onResult(false);
            }
        });
    }

    // LoginFirstOutCallback starts the login flow through this.
    void observeLogin(Session session, ResultListener listener) {
        session.getDialogManager().showLoginDialog(new LoginStateCallback(session, listener, this));
    }

    /** The login dialog's answer to a lost login: logged in again, the heartbeat is sent again; else it failed. */
    private static final class LoginStateCallback implements com.hihonor.gamecenter.fallback.core.dialog.LoginStateCallback {
        private final Session session;
        private final ResultListener listener;
        private final HeartBeat heartBeat;

        LoginStateCallback(Session session, ResultListener listener, HeartBeat heartBeat) {
            this.session = session;
            this.listener = listener;
            this.heartBeat = heartBeat;
        }

        @Override
        public void onLoginState(boolean loggedIn) {
            if (loggedIn) {
                // The repeat goes through the same callbacks, so a further 7001 or 7002 reads the
                // stored flag again, which LoginFirstOutCallback sets to false once it has opened
                // the dialog.
                heartBeat.sendHeartBeat(session, listener);
            } else {
                listener.onResult(false);
            }
        }
    }
}
