/*
 * Runs the real-name step of SDK init. A fresh RealNameController asks whether real-name
 * verification is required. If it is required and the session's status is not 1, a verification
 * dialog decides whether init continues or fails. If it is not required, init continues only when
 * the session has both a user id and an open id. Every reported outcome goes to the event reporter
 * with the time since intercept started. cancel reports REMOVE_ACCOUNT and closes the dialog
 * through the stored controller.
 */
package com.hihonor.gamecenter.fallback.core.init.gate;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.realname.RealNameCallback;
import com.hihonor.gamecenter.fallback.core.realname.RealNameController;
import com.hihonor.gamecenter.fallback.core.realname.RealNameDialogCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class RealNameIntercept extends Interceptor {

    private static final DefaultMarker marker = new DefaultMarker();
    private final Session session;
    private RealNameController checker;

    public RealNameIntercept(Session session) {
        super(session);
        this.session = session;
    }

    @Override
    public void intercept(InterceptCallback callback) throws IOException {
        super.intercept(callback);
        // startTime is captured before the check. Each duration therefore covers the network check
        // plus any time spent in the dialog.
        final long startTime = SystemClock.elapsedRealtime();
        SDKLog.INSTANCE.i("sdkInit", "RNIntercept start");
        // A new controller replaces the field on every intercept call. cancel and the posted
        // dialog code both read this field, so they act on the latest controller.
        checker = new RealNameController(session);
        checker.checkRequiredRealName(new RealNameCallback() {
            @Override
            public void onRequired() {
                SDKLog.INSTANCE.i("sdkInit", "RNIntercept required");
                session.getDialogManager().dismissRealNameDialog();

                int realNameStatus = session.getRealNameStatus();
                // A realNameStatus of 1 skips the dialog and completes at once. No event is
                // reported on this path.
                if (realNameStatus == 1) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }

                ThreadUtils.post(() -> {
                    // The controller is read from the field when the posted task runs, not when it
                    // is queued. If the field is null at that moment, no dialog is shown and the
                    // callback is never completed.
                    RealNameController checker = RealNameIntercept.this.getChecker();
                    if (checker != null) {
                        checker.showRealNameDialog(new RealNameDialogCallback() {
                            @Override
                            public void onRequiredFinish() {
                                SDKLog.INSTANCE.i("sdkInit", "RNIntercept required,finish");

                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long duration = elapsedRealtime - startTime;
                                session.getEventReporter().report("2", "8",
                                        duration,
                                        "1", 0, null);
                                if (callback != null) {
                                    callback.onComplete();
                                }
                            }

                            @Override
                            public void onRequiredFail(int code, String message) {
                                SDKLog.INSTANCE.i("sdkInit", "RNIntercept required,code:" + code + ",message:" + message);
                                session.getErrorHandler().handleError(code, message);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                long duration = elapsedRealtime - startTime;
                                session.getEventReporter().report("2", "8",
                                        duration,
                                        "1", ErrorCode.REAL_NAME_INIT_CANCEL.getCode(), "realName fail");
                            }
                        });
                    }
                });
            }

            @Override
            public void onNotRequired() {
                SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required");
                session.getDialogManager().dismissRealNameDialog();

                // TextUtils.isEmpty is true for both null and "". A missing user id or open id
                // ends init with SDK_TOKEN_LOGIN_INVALID, even though no verification is needed.
                // Reports on this path pass "0" as the fourth argument, where the required path
                // passes "1".
                if (TextUtils.isEmpty(session.getUserId()) || TextUtils.isEmpty(session.getOpenId())) {
                    SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required,code:"
                            + ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode()
                            + ",message:" + ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage() + "]");
                    session.getErrorHandler().handleError(ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage());
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long duration = elapsedRealtime - startTime;
                    session.getEventReporter().report("2", "8",
                            duration,
                            "0", ErrorCode.SDK_TOKEN_LOGIN_INVALID.getCode(), ErrorCode.SDK_TOKEN_LOGIN_INVALID.getMessage());
                    return;
                }

                SDKLog.INSTANCE.i("sdkInit", "RNIntercept not required,success");
                long now = SystemClock.elapsedRealtime();
                long duration = now - startTime;
                session.getEventReporter().report("2", "8",
                        duration,
                        "0", 0, null);
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    @Override
    public void cancel() {
        SDKLog.INSTANCE.i("sdkInit", "RNIntercept cancel");
        session.setCancelled(true);
        session.getErrorHandler().handleError(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
        RealNameController checker = this.checker;
        if (checker != null) {
            checker.dismissRealNameDialog();
        }
    }

    private static final class DefaultMarker {
        private DefaultMarker() {
        }
    }

    public final RealNameController getChecker() {
        return checker;
    }
}
