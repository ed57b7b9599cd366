/*
 * Drives one ad slot of a single type. The platform provider is built by reflection at
 * construction. Load and show requests go to that provider, each with a fresh EventHook that wraps
 * the app's listener and is also given this AdCore, so the ready event can come back to onAdReady.
 * There, feed data is passed on and a pending loadAndShow is turned into a show. Lifecycle and
 * visibility calls go straight to the same provider with the held activity, and one session id is
 * shared by every request of the slot.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.cc.un.AdConfig;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.AdBuildConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

/**
 * The core of one ad slot: the ad platform's provider for its type, and an EventHook around the
 * app's listener for each request.
 */
public class AdCore {
    private final Activity activity;
    private final ViewGroup container;
    private final IHNAdListener listener;
    private final HNAdType adType;
    /**
     * One random UUID per AdCore, made at construction and handed to every hook, so all requests
     * of this slot carry the same value.
     */
    private final String session = UUID.randomUUID().toString();
    private final IHNAd provider;
    private IHNAdFeedAdDataListener feedAdDataListener;
    /**
     * Set only by loadAndShow and cleared by the first onAdReady that acts on it, so one
     * loadAndShow leads to at most one show.
     */
    private boolean showWhenReady;

    public AdCore(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.adType = adType;
        // Built in the constructor, so a type with no provider class fails here with
        // IllegalStateException before any call reaches a provider.
        this.provider = createProvider(adType);
    }

    /** The adapter's provider for the type: {@code AdBuildConfig.LIBRARY_PACKAGE}.{@code providerName}. */
    static IHNAd createProvider(HNAdType adType) {
        try {
            // The class name is the library package, a dot, then the type's providerName; e.g.
            // package p and providerName X load p.X, which needs a no-argument constructor.
            return (IHNAd) Class.forName(AdBuildConfig.LIBRARY_PACKAGE + "." + adType.providerName)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing class, an absent constructor and a constructor that throws all end here,
            // with the cause kept.
            throw new IllegalStateException("no provider for " + adType, e);
        }
    }

    private EventHook hook(String adName, String posId) {
        // Each call builds a new hook with a new empty HashMap, so only the session and this
        // AdCore are shared between requests.
        return new EventHook(activity, adType, session, new AdConfig(adName, posId), listener, this, 0,
                new HashMap<>(), posId);
    }

    public void load(String adName, String posId) {
        // The extra JSON argument is always empty here; the provider answers only through the new
        // hook.
        provider.load(activity, container, posId, new JSONObject(), hook(adName, posId));
    }

    public void show(String adName, String posId) {
        provider.show(activity, container, posId, new JSONObject(), hook(adName, posId));
    }

    /** Loads, and shows the ad as soon as it is ready; a banner's or a feed's load shows it already. */
    public void loadAndShow(String adName, String posId) {
        // Banner and feed loads already display the ad, so for them the flag stays false and a
        // ready event does not call show; any other type sets it true.
        showWhenReady = adType != HNAdType.BANNER && adType != HNAdType.FEED;
        load(adName, posId);
    }

    /** Called by a request's EventHook when its ad is ready. */
    void onAdReady(String adName, String posId) {
        // Only a feed slot with a listener set hears of readiness here, and the payload holds just
        // the adName and posId of that request.
        if (adType == HNAdType.FEED && feedAdDataListener != null) {
            try {
                feedAdDataListener.onFeedAdData(new JSONObject().put("adName", adName).put("posId", posId));
            } catch (org.json.JSONException e) {
                // The keys are literals, so a failing put is only logged and the ready flow still
                // goes on to the show check.
                Ut.logD(e.toString());
            }
        }
        if (showWhenReady) {
            // Cleared before show, so a further ready event does not start a second show.
            showWhenReady = false;
            show(adName, posId);
        }
    }

    public void setFeedAdDataListener(IHNAdFeedAdDataListener listener) {
        this.feedAdDataListener = listener;
    }

    /**
     * Answers from the provider's own state, not from any flag kept here.
     */
    public boolean isReady() {
        return provider.isReady();
    }

    public void setVisibility(boolean visibility) {
        provider.setVisibility(visibility);
    }

    public void entryAdScenario(String scenario) {
        provider.entryAdScenario(scenario);
    }

    /**
     * Each lifecycle call passes the activity given at construction to the provider, not the
     * activity of the caller.
     */
    public void onStart() {
        provider.onStart(activity);
    }

    public void onRestart() {
        provider.onRestart(activity);
    }

    public void onResume() {
        provider.onResume(activity);
    }

    public void onPause() {
        provider.onPause(activity);
    }

    public void onStop() {
        provider.onStop(activity);
    }

    public void onDestroy() {
        provider.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        provider.onNewIntent(activity, intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        provider.onSaveInstanceState(activity, outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        provider.onConfigurationChanged(activity, newConfig);
    }
}
