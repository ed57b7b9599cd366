/*
 * Wraps a splash-type AdCore and stands as its listener, so every event passes through here to the
 * app's listener first. A dismissal or a failure then ends the splash: it starts the entry
 * activity whose class name the manager gives and finishes the splash activity. The ended flag
 * makes that happen once, however many end events arrive, and callers can read it through isEnded.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * The splash ad of the splash screen. It is shown over the screen, in the given container or a new
 * one; once it ends (closed or failed) the entry activity opens and the splash screen finishes.
 */
public class HNSplashAd implements IHNAdListener {
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNSplashMgr mgr;
    private final AdCore core;
    private boolean ended;

    public HNSplashAd(Activity activity, ViewGroup container, IHNAdListener listener, HNSplashMgr mgr) {
        this.activity = activity;
        this.listener = listener;
        this.mgr = mgr;
        // Without a container, a full-screen FrameLayout is added over the activity's content, so
        // the ad always has a view to draw in.
        if (container == null) {
            container = new FrameLayout(activity);
            activity.addContentView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The core gets this object, not the app's listener, so the end logic sees dismissal and
        // failure.
        this.core = new AdCore(activity, container, this, HNAdType.SPLASH);
    }

    public AdCore getCore() {
        return core;
    }

    public void show(String adName, String posId) {
        core.show(adName, posId);
    }

    public boolean isEnded() {
        return ended;
    }

    private void end() {
        if (ended) return;
        ended = true;
        // The class name from the manager is resolved within the activity's own package.
        activity.startActivity(new Intent().setClassName(activity, mgr.getSplashEntryClsNm()));
        activity.finish();
    }

    @Override
    public void onAdReady() {
        listener.onAdReady();
    }

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public void onAdDismissed() {
        // The app hears the event before the splash activity finishes.
        listener.onAdDismissed();
        end();
    }

    @Override
    public void onAdReward() {
        listener.onAdReward();
    }

    @Override
    public void onAdFailed(HNAdError error) {
        listener.onAdFailed(error);
        end();
    }
}
