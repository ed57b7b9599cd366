/*
 * The base of the account screens. start parks the listener in a static map under the time string
 * and launches the given subclass. onCreate takes the listener back out, runs the subclass's task
 * and finishes on either outcome. A subclass supplies only run.
 */
package com.hihonor.gamecenter.gamesdk.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.common.ApiException;
import com.hihonor.cloudservice.support.account.shngc.s_c_620hnr;
import com.hihonor.cloudservice.support.account.task.Task;
import com.hihonor.gamecenter.gamesdk.sdk.listener.AuthorizeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen that runs one account call for the game and reports its result to the listener it was
 * started with, then finishes. The listener waits here under the call's time stamp.
 */
public abstract class AccountActivity extends Activity {
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_TIME = "time";
    /**
     * The map is static and shared by every subclass. A second start with the same time replaces
     * the first listener, and that first listener is then never called.
     */
    private static final Map<String, AuthorizeListener> listeners = new HashMap<>();

    static void start(Activity activity, Class<? extends AccountActivity> type, String appId,
                      AuthorizeListener listener, String time) {
        listeners.put(time, listener);
        activity.startActivity(new Intent(activity, type).putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_TIME, time));
    }

    /** The account call for the app. */
    protected abstract Task<s_c_620hnr> run(String appId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed here so that it is used once. An unknown time, or a recreated
        // activity, gets null; the call still runs but reports to no one.
        AuthorizeListener listener = listeners.remove(getIntent().getStringExtra(EXTRA_TIME));
        run(getIntent().getStringExtra(EXTRA_APP_ID)).addOnSuccessListener(result -> {
            if (listener != null) listener.onSuccess(result.getOpenId(), result.getAuthorizationCode());
            finish();
        }).addOnFailureListener(e -> {
            // The failure is cast to the cloud service's ApiException to read its status code; a
            // failure of any other type throws ClassCastException here.
            if (listener != null) listener.onError(((ApiException) e).getStatusCode(), e.getMessage());
            finish();
        });
    }
}
