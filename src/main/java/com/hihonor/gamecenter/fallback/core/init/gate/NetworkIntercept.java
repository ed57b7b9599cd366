/*
 * Holds the SDK init chain while the device is offline and releases it once a connectivity
 * broadcast confirms the network is back. When offline, intercept resets its flags, registers a
 * NetworkReceiver with the session and posts a dialog. The receiver's onReceive calls
 * notifyAvailable, which dismisses the dialog and completes the callback only once per offline
 * run. If the dialog is closed first and no connection was seen, NO_NETWORK_FAILED goes to the
 * session's error handler instead. cancel marks the session cancelled and reports REMOVE_ACCOUNT.
 */
package com.hihonor.gamecenter.fallback.core.init.gate;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.gamecenter.fallback.core.callback.DialogListener;
import com.hihonor.gamecenter.fallback.core.init.intercept.Interceptor;
import com.hihonor.gamecenter.fallback.core.session.Session;
import com.hihonor.gamecenter.fallback.core.utils.NetworkState;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;

import java.io.IOException;

public final class NetworkIntercept extends Interceptor {

    private static final DefaultMarker marker = new DefaultMarker();
    private final Session session;

    /**
     * available makes notifyAvailable run at most once per offline run. connected is set by the
     * receiver, cleared at the start of each offline run, and read by the dialog to decide whether
     * to report NO_NETWORK_FAILED.
     */
    private boolean available;
    private boolean connected;

    private NetworkReceiver receiver;

    public NetworkIntercept(Session session) {
        super(session);
        this.session = session;
    }

    @Override
    public void intercept(InterceptCallback callback) throws IOException {
        super.intercept(callback);
        SDKLog.INSTANCE.i("sdkInit", "NIntercept intercept -> " + NetworkState.INSTANCE.isAvailable());
        boolean isAvailable = NetworkState.INSTANCE.isAvailable();
        if (!isAvailable) {
            // Both flags are cleared before the receiver is registered, so a run that went offline
            // again does not reuse state from the previous run.
            available = false;
            connected = false;
            receiver = new NetworkReceiver(callback);
            session.registerReceiver(receiver);
            // The dialog is shown through ThreadUtils.post. The dismiss in notifyAvailable goes
            // the same way, so showing and dismissing take the same route.
            ThreadUtils.post(() -> {
                session.getDialogManager().show(new DialogListener() {
                    @Override
                    public void onConfirm() {
                        SDKLog.INSTANCE.i("sdkInit", "NIntercept goSetting");
                        openSettings();
                    }

                    @Override
                    public void onAction(int action) {
                        if (receiver != null) {
                            session.onNetworkAvailable();
                        }

                        // If the receiver already saw the network, notifyAvailable has completed
                        // the callback and this is skipped. Otherwise init stops here with an
                        // error, because this branch never calls callback.onComplete.
                        if (!connected) {
                            session.getErrorHandler().handleError(ErrorCode.NO_NETWORK_FAILED.getCode(),
                                    ErrorCode.NO_NETWORK_FAILED.getMessage());
                        }
                    }
                });
            });
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    private void openSettings() {
        // "android.settings.SETTINGS" is the system Settings action. FLAG_ACTIVITY_NEW_TASK allows
        // the start from a context that is not an Activity. If no activity handles the intent, the
        // exception is swallowed and the dialog stays up.
        Intent intent = new Intent("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            session.getNavigator().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Connectivity broadcasts can arrive several times. With two available broadcasts, the first
     * sets available, dismisses the dialog and completes the callback, and the second only logs
     * and returns.
     */
    private void notifyAvailable(InterceptCallback callback) {
        if (available) {
            SDKLog.INSTANCE.i("sdkInit", "NIntercept available notified");
            return;
        }
        available = true;

        ThreadUtils.post(() -> {
            session.getDialogManager().dismiss();
        });
        session.onNetworkAvailable();
        if (callback != null) {
            callback.onComplete();
        }
    }

    public final class NetworkReceiver extends BroadcastReceiver {
        private final InterceptCallback callback;
        public NetworkReceiver(InterceptCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's content is not read. Availability is queried again, so broadcasts
            // received while still offline change nothing.
            boolean isAvailable = NetworkState.INSTANCE.isAvailable();
            if (isAvailable) {
                SDKLog.INSTANCE.i("sdkInit", "NIntercept receive network available");
                connected = true;
                notifyAvailable(callback);
            }
        }
    }

    /**
     * Marks the session cancelled before dismissing, then routes REMOVE_ACCOUNT through the error
     * handler. The callback is not completed.
     */
    @Override
    public void cancel() {
        SDKLog.INSTANCE.i("sdkInit", "NIntercept cancel");
        session.setCancelled(true);

        session.getDialogManager().dismiss();
        session.getErrorHandler().handleError(ErrorCode.REMOVE_ACCOUNT.getCode(), ErrorCode.REMOVE_ACCOUNT.getMessage());
    }

    private static final class DefaultMarker {
        private DefaultMarker() {
        }
    }
}
