/*
 * Counts started activities minus stopped ones. The listener hears foreground when the count
 * leaves zero and background when it comes back to zero. For example, start A (1), start B (2),
 * stop A (1) signals nothing further, then stop B (0) signals background with B. Register it
 * before any activity starts; otherwise a stop can take the count below zero and background is
 * missed.
 */
package com.hn.un.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tells when the app comes to the foreground (its first activity starts) or goes to the background (its last one stops). */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public interface OnAppStatusListener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    private final OnAppStatusListener listener;
    /**
     * Not synchronized, since lifecycle callbacks arrive on the main thread.
     */
    private int started;

    public ForegroundCallbacks(OnAppStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) listener.onBecameForeground(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) listener.onBecameBackground(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
