// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api.splash;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.hihonor.adsdk.base.api.ViewExpressAd;

/** A splash ad shown in the app's container: it closes on its skip control or when its time is up. */
public class SplashExpressAd extends ViewExpressAd {
    public static final long SHOW_TIME_MS = 5000;
    public static final int SKIPPED = 0;
    public static final int TIME_UP = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = () -> end(TIME_UP);

    public SplashExpressAd(String posId) {
        super(posId);
    }

    @Override
    protected int color() {
        return 0xFF00838F;
    }

    @Override
    protected String label() {
        return "Splash";
    }

    public void show(ViewGroup container) {
        container.addView(getExpressAdView(container.getContext()));
        handler.postDelayed(timeUp, SHOW_TIME_MS);
    }

    @Override
    protected void close() {
        end(SKIPPED);
    }

    private void end(int dismissType) {
        handler.removeCallbacks(timeUp);
        ViewGroup parent = (ViewGroup) getExpressAdView(null).getParent();
        if (parent != null) parent.removeView(getExpressAdView(null));
        if (adListener != null) adListener.onAdSkip(dismissType);
    }
}
