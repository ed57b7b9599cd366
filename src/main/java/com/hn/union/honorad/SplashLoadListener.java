/*
 * Keeps a fixed reference to its Splash, so each subclass made for a load can pass the platform's
 * result back to it.
 */
package com.hn.union.honorad;

import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;

/** Splash's load listener, which its ad's callback reaches the splash through. */
public abstract class SplashLoadListener implements SplashAdLoadListener {
    public final Splash splash;

    public SplashLoadListener(Splash splash) {
        this.splash = splash;
    }
}
