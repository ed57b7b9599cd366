/*
 * Loads picture-and-text feed ads for one slot and puts the first returned ad into the caller's
 * container. A call to load or show stores the slot's arguments via keep, remembers the container,
 * then obtainAd clears both loaded flags and asks AdLoader for ads through pictureLoadListener. On
 * success the listener keeps the whole list, sets both flags, renders the first ad and reports
 * ready. render attaches a FeedAdListener, replaces the container's children and records the show
 * time per slot id. show does not wait for an earlier load: every show starts a fresh request.
 */
package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.AdLoader;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.qq.cx.core.HonorAdProvider;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Feed extends HonorAdProvider {

    public int maxRetries = 2;
    public int maxAds = 5;

    /**
     * Set on each load and drawn into by render, so render needs load to have run first.
     */
    public ViewGroup container3;   // 广告容器
    /**
     * Mirrors the inherited loaded flag: both are cleared on each request and on close, and both
     * are set on load success.
     */
    public boolean loaded2 = false;
    public RelativeLayout.LayoutParams layoutParams;
    public List<PictureTextExpressAd> adList = new ArrayList<>(); // 广告列表
    public static boolean enabled = false;

    public static final int DEFAULT_MAX_RETRIES = 2;
    public static final int DEFAULT_MAX_ADS = 5;
    public static final long INTERVAL_MS = 2000;
    /**
     * Static, so every Feed instance shares it: it maps a slot id to the wall-clock millis of that
     * slot's latest render, and a later render with the same id overwrites the earlier time.
     */
    public static Map<String, Long> lastShownTimes = new HashMap<>();

    public native ViewGroup.LayoutParams O000O0O00OO0O0OOO0O(ViewGroup container, JSONObject customSize);

    // 创建馈赠广告
    @Override
    public void load(final Activity activity, final ViewGroup container, final String posId, final JSONObject customSize, final IHNAdListener iHNAdListener) {
        // keep runs first because obtainAd reads the inherited posId field, not this parameter.
        keep(activity, container, posId, customSize, iHNAdListener);
        container3 = container;
        obtainAd();
    }

    public final void obtainAd() {
        // Flags drop before the request, so the slot doesn't read as ready while the new request
        // is pending.
        loaded2 = false;
        loaded = false;
        AdLoader.loadPictureText(posId, pictureLoadListener);
    }

    // Puts the feed ad in the slot's container.
    public final void render(PictureTextExpressAd ad) {
        ad.setAdListener(new FeedAdListener(this));
        // Clearing first leaves only this ad's view in the container, even across repeated loads.
        container3.removeAllViews();
        container3.addView(ad.getExpressAdView(activity));
        setVisibility(true);
        lastShownTimes.put(posId, System.currentTimeMillis());
    }

    public final native void O000O0O00OO0O0OOO0O(JSONObject customSize);

    public final native ViewGroup O000O0O00OO0OO0OOO0();

    public final native int O000O0O00OO0O0OOO0O(int type);

    public final native void O000O0O00OO0O0OOO0O(RelativeLayout.LayoutParams layoutParams, int alignment);

    @Override
    public void setVisibility(boolean hnVisible2) {
        // visible2 is recorded before the base class applies the visibility.
        visible2 = hnVisible2;
        super.setVisibility(hnVisible2);
    }

    /**
     *  在指定区域展示馈赠广告: it shows as soon as it is loaded
     */
    @Override
    public void show(final Activity activity, final ViewGroup container, final String posId, final JSONObject customSize, final IHNAdListener iHNAdListener) {
        load(activity, container, posId, customSize, iHNAdListener);
    }

    /**
     *  加载馈赠广告回调
     */
    public final PictureTextAdLoadListener pictureLoadListener = new PictureTextAdLoadListener() {
        static {
            QarMod.int_(50);
        }

        @Override
        public void onAdLoaded(List<PictureTextExpressAd> list) {
            // The whole batch is kept but only index 0 is rendered; an empty list throws
            // IndexOutOfBoundsException at get(0), before onAdReady.
            adList = list;
            loaded2 = true;
            loaded = true;
            // Rendering comes before onAdReady, so the view is already in the container when the
            // listener hears the slot is ready.
            render(list.get(0));
            listener.onAdReady();
        }

        @Override
        public void onFailed(String errorCode, String errorMsg) {
            // Both flags stay false, as obtainAd left them.
            listener.onAdFailed(new HNAdError(errorCode, errorMsg));
        }
    };

    public boolean visible2;

    /**
     * setLoaded changes only loaded2, leaving the inherited loaded flag as it was, and returns the
     * value it was given.
     */
    public static boolean setLoaded(Feed feed, boolean loaded) {
        feed.loaded2 = loaded;
        return loaded;
    }

    public static void renderAd(Feed feed, PictureTextExpressAd ad) {
        feed.render(ad);
    }

    public static ViewGroup getContainer(Feed feed) {
        return feed.container3;
    }

    public static ViewGroup setContainer(Feed feed, ViewGroup container) {
        feed.container3 = container;
        return container;
    }

    /**
     * Returns the live static map as a raw Map, so writes through it change what every Feed sees.
     */
    public static Map getLastShownTimes() {
        return lastShownTimes;
    }

    static {QarMod.int_(36);}
}
