/*
 * Runs the privacy-update step of SDK init through the session's privacy manager and continues the
 * chain only on agreement or on a device-level result. requestUpdate reports one of three
 * outcomes. Device finish and device disagree complete the callback directly. A user update posts
 * a dialog whose handlers either agree (onGotIt, onAgree), which marks the privacy update done,
 * finishes the manager and completes, or decline (onAction), which reports PROTOCOL_INIT_FAILED
 * without completing. Every handler shown reports the time elapsed since intercept began to the
 * event reporter.
 */
package com.hihonor.gamecenter.fallback.core.init.gate;

import android.os.SystemClock;

import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.callback.PrivacyDialogCallback;
import com.hihonor.gamecenter.fallback.core.privacy.PrivacyUpdateCallback;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class PrivacyIntercept extends Interceptor {

    private static final DefaultMarker marker = new DefaultMarker();
    private final Session session;

    public PrivacyIntercept(Session session) {
        super(session);
        this.session = session;
    }

    @Override
    public void intercept(InterceptCallback callback) throws IOException {
        super.intercept(callback);
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept start");

        // elapsedRealtime is monotonic and not affected by wall-clock changes. If intercept starts
        // at 10000 ms and the user agrees at 13500 ms, 3500 ms is reported.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        session.getPrivacyManager().requestUpdate(new PrivacyUpdateCallback() {
            @Override
            public void onDeviceFinish() {
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept device finish");
                if (callback != null) {
                    callback.onComplete();
                }
                long now = SystemClock.elapsedRealtime();
                long duration = now - elapsedRealtime;
                session.getEventReporter().report("2", "2", duration, null, 0, null);
            }

            // A device-level disagreement still lets init continue, since the callback completes
            // here. The privacy manager is finished after the callback is completed.
            @Override
            public void onDeviceDisagree() {
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept device no agreed");
                if (callback != null) {
                    callback.onComplete();
                }
                session.getPrivacyManager().finish();
                long now = SystemClock.elapsedRealtime();
                long duration = now - elapsedRealtime;
                session.getEventReporter().report("2", "2", duration, null, 0, null);
            }

            @Override
            public void onUserUpdate(String userId, String token) {
                SDKLog.INSTANCE.i("sdkInit", "PUIntercept user update");

                // userId and token come from the privacy manager and are passed unchanged to the
                // dialog. The dialog is shown through ThreadUtils.post, and every later step waits
                // for the user's choice.
                ThreadUtils.post(() -> {
                    session.getDialogManager().updateUser(userId, token, new PrivacyDialogCallback() {
                        // onGotIt and onAgree run the same steps in the same order. Each sets the
                        // session's privacy flag and records agreement (true, true) before
                        // finishing the manager and completing, so the next interceptor sees the
                        // updated state.
                        @Override
                        public void onGotIt() {
                            session.setPrivacyUpdated(true);
                            session.getEventReporter().setAgreement(true, true);
                            SDKLog.INSTANCE.i("sdkInit", "PUIntercept show dialog has updated");
                            session.getPrivacyManager().finish();
                            if (callback != null) {
                                callback.onComplete();
                            }

                            long now = SystemClock.elapsedRealtime();
                            long duration = now - elapsedRealtime;
                            session.getEventReporter().report("2", "2", duration, null, 0, null);
                        }

                        @Override
                        public void onAction(int resultCode) {
                            SDKLog.INSTANCE.i("sdkInit", "PUIntercept reshow dialog");
                            // Only resultCode 1 records agreement as (true, false). Any other code
                            // leaves the agreement untouched. In every case init ends with
                            // PROTOCOL_INIT_FAILED and the callback is not completed.
                            if (resultCode == 1) {
                                session.getEventReporter().setAgreement(true, false);
                            }
                            session.getErrorHandler().handleError(ErrorCode.PROTOCOL_INIT_FAILED.getCode(), "queryOpenIdSign is onDisagree");
                            long now = SystemClock.elapsedRealtime();
                            long duration = now - elapsedRealtime;
                            // This branch reports its error code and message, instead of the code 0
                            // used on success.
                            session.getEventReporter().report("2", "2", duration, null, ErrorCode.PROTOCOL_INIT_FAILED.getCode(), "queryOpenIdSign is onDisagree");
                        }

                        @Override
                        public void onAgree() {
                            session.setPrivacyUpdated(true);
                            session.getEventReporter().setAgreement(true, true);
                            SDKLog.INSTANCE.i("sdkInit", "PUIntercept reshow dialog onAgree");
                            session.getPrivacyManager().finish();
                            if (callback != null) {
                                callback.onComplete();
                            }

                            long now = SystemClock.elapsedRealtime();
                            long duration = now - elapsedRealtime;
                            session.getEventReporter().report("2", "2", duration, null, 0, null);
                        }
                    });
                });
            }
        });
    }

    /**
     * Dismisses only the privacy dialog, then routes REMOVE_ACCOUNT through the error handler
     * after marking the session cancelled.
     */
    @Override
    public void cancel() {
        SDKLog.INSTANCE.i("sdkInit", "PUIntercept cancel");
        session.setCancelled(true);

        session.getDialogManager().dismissPrivacy();
        session.getErrorHandler().handleError(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private static final class DefaultMarker {
        private DefaultMarker() {
        }
    }
}
