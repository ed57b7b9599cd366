// Stand-in for the device's account (sign-in) service, which cannot be had here (see README).
package com.hihonor.cloudservice.support.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.hihonor.cloudservice.common.ApiException;
import com.hihonor.cloudservice.support.account.shngc.s_c_620hnr;
import com.hihonor.cloudservice.support.account.task.Task;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The device's account service. Its state (signed in, the apps the account has authorized, a
 * status to fail with) answers every call, and a test may set it. Silent sign-in fails with status
 * 55 for an app not yet authorized; the authorization screen is a plain agree/cancel dialog.
 */
public final class HonorIdSignInManager {
    public static final int STATUS_NOT_AUTHORIZED = 55;
    public static final int STATUS_CANCELLED = 2012;

    public static boolean signedIn;
    public static final Set<String> authorizedApps = new HashSet<>();
    /** A status that silent sign-in fails with, when not 0. */
    public static int failStatus;
    /** An exception other than the account service's that silent sign-in fails with, when set. */
    public static Exception failure;
    public static String account = "account";

    private HonorIdSignInManager() {
    }

    public static void reset() {
        signedIn = false;
        authorizedApps.clear();
        failStatus = 0;
        failure = null;
        account = "account";
    }

    public static boolean isLogin(Context context) {
        return signedIn;
    }

    public static Service getService(Context context, SignInOptions options) {
        return new Service(options);
    }

    private static s_c_620hnr answer(String appId) {
        return new s_c_620hnr(UUID.nameUUIDFromBytes((account + "/" + appId).getBytes()).toString(),
                UUID.randomUUID().toString());
    }

    /** The authorization screen: agree authorizes the app (signing in first when asked), cancel fails. */
    public static Task<s_c_620hnr> authorize(Activity activity, String appId, boolean signIn) {
        Task<s_c_620hnr> task = new Task<>();
        new AlertDialog.Builder(activity)
                .setMessage("授权 " + appId + " 使用你的帐号信息")
                .setPositiveButton("同意", (dialog, which) -> {
                    if (signIn) signedIn = true;
                    authorizedApps.add(appId);
                    task.setResult(answer(appId));
                })
                .setNegativeButton("取消", (dialog, which) ->
                        task.setException(new ApiException(STATUS_CANCELLED, "user cancelled")))
                .setCancelable(false)
                .show();
        return task;
    }

    public static void signOut(Context context) {
        signedIn = false;
    }

    public static final class Service {
        private final SignInOptions options;

        Service(SignInOptions options) {
            this.options = options;
        }

        /** Silent sign-in. */
        public Task<s_c_620hnr> a() {
            Task<s_c_620hnr> task = new Task<>();
            if (failure != null) {
                task.setException(failure);
            } else if (failStatus != 0) {
                task.setException(new ApiException(failStatus, "sign in failed"));
            } else if (!signedIn) {
                task.setException(new ApiException(STATUS_CANCELLED, "not signed in"));
            } else if (!authorizedApps.contains(options.appId)) {
                task.setException(new ApiException(STATUS_NOT_AUTHORIZED, "app not authorized"));
            } else {
                task.setResult(answer(options.appId));
            }
            return task;
        }
    }
}
