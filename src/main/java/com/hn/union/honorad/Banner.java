/*
 * Loads a banner ad for a slot and puts it in the caller's container. load stores the request
 * through keep, remembers the container and calls request, which clears loaded and asks AdLoader
 * for a banner through loadListener. On success the listener stores the ad, sets loaded, attaches
 * a BannerAdListener, places the view with obtainAd and reports ready. On failure it clears loaded
 * and reports the error.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.AdLoader;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.HonorAdProvider;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

import org.json.JSONObject;

public class Banner extends HonorAdProvider {
    public static final String bannerTag;
    public static final String bannerName;
    public final long loadTimeoutMillis = 30000;
    public BannerExpressAd bannerAd;
    public ViewGroup container2;
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * One listener reused by every request, so each reload reports to the same banner, which it
     * reaches through its banner field.
     */
    public final BannerAdLoadListener loadListener = new BannerLoadListener(this) {
        static {
            NativeRegistrar.register(30);
        }
        @Override
        public void onLoadSuccess(BannerExpressAd ad) {
            banner.bannerAd = ad;
            banner.loaded = true;
            // Attached before obtainAd, so events fired once the view is on screen already have a
            // listener.
            ad.setAdListener(new BannerAdListener(this));
            banner.obtainAd();
            banner.listener.onAdReady();
        }

        @Override
        public void onFailed(String code, String message) {
            banner.loaded = false;
            banner.listener.onAdFailed(new HNAdError(code, message));
        }
    };
    /**
     * Static, so it holds the last setVisibility value of any banner instance.
     */
    public static boolean isBannerShown;

    static {
        NativeRegistrar.register(6);
        bannerTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        bannerName = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public native ViewGroup.LayoutParams O000O0O00OO0O0OOO0O(ViewGroup container, JSONObject extra);

    @Override
    public void load(Activity activity, ViewGroup container, String posId, JSONObject extra, IHNAdListener listener) {
        // keep stores the arguments on the base class before request reads posId and obtainAd
        // reads activity.
        keep(activity, container, posId, extra, listener);
        container2 = container;
        request();
    }

    @Override
    public void setVisibility(boolean visible) {
        isBannerShown = visible;
        super.setVisibility(visible);
    }

    // A banner shows as soon as it is loaded.
    @Override
    public void show(Activity activity, ViewGroup container, String posId, JSONObject extra, IHNAdListener listener) {
        load(activity, container, posId, extra, listener);
    }

    public final void request() {
        // Cleared first, so the banner counts as not loaded until the new load succeeds.
        loaded = false;
        AdLoader.loadBanner(posId, loadListener);
    }

    public final native ViewGroup O000O0O00OO0OO0OO0O();

    // Puts the loaded banner in the slot's container.
    public final void obtainAd() {
        // Removes any earlier view, so a reload replaces the banner instead of stacking a second
        // one.
        container2.removeAllViews();
        container2.addView(bannerAd.getExpressAdView(activity));
        setVisibility(true);
    }

    /**
     * Static helpers that give outside code a banner's container and ad, and a way to start a new
     * request.
     */
    public static ViewGroup getContainer(Banner banner) {
        return banner.container2;
    }

    public static BannerExpressAd getBannerAd(Banner banner) {
        return banner.bannerAd;
    }

    public static BannerExpressAd setBannerAd(Banner banner, BannerExpressAd ad) {
        banner.bannerAd = ad;
        return ad;
    }

    public static void loadAd(Banner banner) {
        banner.request();
    }
}
