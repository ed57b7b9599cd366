/*
 * Implements the IHNAd contract for one ad slot. load and show are native, while the Java side
 * keeps the slot's request arguments and its loaded and visible flags in public fields. isReady
 * reports the loaded flag, and setVisibility records the flag and mirrors it onto the container.
 * onDestroy clears loaded and empties the container, so isReady returns false afterwards until
 * loaded is set again. A static map from strings to Long values is shared by every instance, and
 * the remaining lifecycle callbacks only log through Ut.logD.
 */
package com.veldevio.ytr.qq.cx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HonorAdProvider implements IHNAd {
    public static final String keyName;

    public static final String cacheKey;
    /**
     * The field is volatile, so a write made on another thread is seen by isReady without locking.
     * It is cleared by onDestroy.
     */
    public volatile boolean loaded = false;
    public volatile boolean visible = false;
    public Activity activity;
    public ViewGroup container;
    public String posId;
    public String adKey;
    public IHNAdListener listener;
    public JSONObject extras;
    /**
     * Holds a reference to this same object, typed as IHNAd.
     */
    public IHNAd self = this;
    public String adTag = "";
    public String scenario = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The value is 1000 milliseconds, which is one second.
     */
    public static final long timeoutMs = 1000L;
    /**
     * The map is static and shared by all instances. ConcurrentHashMap allows gets and puts from
     * several threads without external locking.
     */
    public static ConcurrentHashMap<String, Long> lastLoadTimes;

    static {
        QarMod.int_(70);
        keyName = StringDecoder.decode(new byte[]{}, new byte[]{});
        cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastLoadTimes = new ConcurrentHashMap<>();
    }

    public native boolean O000O0O00OO0O0OOO0O();

    public native boolean O000O0O00OO0O0OOOO0();

    public native void O000O0O00OO0OO0O0OO();

    @Override
    public void setVisibility(boolean isVisible) {
        visible = isVisible;
        // The null check allows setVisibility to be called before keep has supplied a container,
        // and the flag is still recorded. GONE is used rather than INVISIBLE so the hidden
        // container takes no layout space.
        if (container != null) container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public native void load(Activity activity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener);

    @Override
    public native void show(Activity activity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener);

    @Override
    public void entryAdScenario(String scenario) {
        // Replaces the scenario, whose initial value came from StringDecoder.decode.
        this.scenario = scenario;
        Ut.logD(getClass().getSimpleName() + " scenario " + scenario);
    }

    @Override
    public void onPause(Activity activity) {
        Ut.logD(getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onResume(Activity activity) {
        Ut.logD(getClass().getSimpleName() + " onResume");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Ut.logD(getClass().getSimpleName() + " onNewIntent");
    }

    @Override
    public void onRestart(Activity activity) {
        Ut.logD(getClass().getSimpleName() + " onRestart");
    }

    // The slot's ad is released with the activity.
    @Override
    public void onDestroy(Activity activity) {
        loaded = false;
        // The null check covers a destroy that arrives before any container was kept.
        if (container != null) container.removeAllViews();
        Ut.logD(getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onStop(Activity activity) {
        Ut.logD(getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onStart(Activity activity) {
        Ut.logD(getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Ut.logD(getClass().getSimpleName() + " onConfigurationChanged");
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Ut.logD(getClass().getSimpleName() + " onSaveInstanceState");
    }

    /** Keeps the request's arguments: the slot's activity, container, position, extras and listener. */
    protected void keep(Activity activity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener) {
        // Each call overwrites the previous request's values. Only references are stored, so the
        // fields point at the caller's own objects.
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.extras = extras;
        this.listener = listener;
    }
}
