/*
 * An account screen whose task is HonorIdSignInManager.authorize with true as the third argument.
 * start passes this class to AccountActivity.start, which keeps the listener under the time until
 * onCreate reports the open id and authorization code.
 */
package com.hihonor.gamecenter.gamesdk.sdk.activity;

import android.app.Activity;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.cloudservice.support.account.shngc.s_c_620hnr;
import com.hihonor.cloudservice.support.account.task.Task;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener;

/** Signs the player in and has the account authorize the game, for an authorization code. */
public class AuthorizeLoginActivity extends AccountActivity {
    public static void start(Activity activity, String appId, AuthorizeListener listener, String time) {
        start(activity, AuthorizeLoginActivity.class, appId, listener, time);
    }

    @Override
    protected Task<s_c_620hnr> run(String appId) {
        return HonorIdSignInManager.authorize(this, appId, true);
    }
}
