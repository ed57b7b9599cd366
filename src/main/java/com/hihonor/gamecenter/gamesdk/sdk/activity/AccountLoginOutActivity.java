/*
 * An account screen whose task first calls signOut and then calls authorize with true as the third
 * argument. That authorize call is the same one AuthorizeLoginActivity makes; start launches this
 * class through AccountActivity.start.
 */
package com.hihonor.gamecenter.gamesdk.sdk.activity;

import android.app.Activity;

import com.hihonor.cloudservice.support.account.HonorIdSignInManager;
import com.hihonor.cloudservice.support.account.shngc.s_c_620hnr;
import com.hihonor.cloudservice.support.account.task.Task;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener;

/** Signs the account out, then lets the player sign in with another one for the game. */
public class AccountLoginOutActivity extends AccountActivity {
    public static void start(Activity activity, String appId, AuthorizeListener listener, String time) {
        start(activity, AccountLoginOutActivity.class, appId, listener, time);
    }

    @Override
    protected Task<s_c_620hnr> run(String appId) {
        // Whatever signOut returns is not used; authorize is called as soon as signOut returns.
        HonorIdSignInManager.signOut(this);
        return HonorIdSignInManager.authorize(this, appId, true);
    }
}
