/*
 * The contract for one ad provider. load and show take the activity, a container, a position id
 * and extras, and both report through an IHNAdListener. isReady, setVisibility and entryAdScenario
 * query or steer the provider. The remaining methods receive the host activity's lifecycle events.
 */
package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/** One ad platform's provider of one ad type. */
public interface IHNAd {
    void setVisibility(boolean isVisible);

    boolean isReady();

    void load(Activity activity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener);

    void show(Activity activity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener);

    void entryAdScenario(String scenario);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onStop(Activity activity);

    void onStart(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);
}
