/*
 * Wraps one ad slot. The constructor records the activity and type, then builds an AdCore through
 * runOnUiThread. That runs at once on the UI thread, or later when called from another thread. The
 * public load, show, visibility, readiness and lifecycle methods forward to that core. Banner and
 * feed ads without a caller container get a hidden FrameLayout added to the activity's content
 * view. A shared static AlertDialog is dismissed by the two static dialog callbacks.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.pri.core.AdCore;
import com.yyt.protect.core.jni.bridge.loader.NativeLoader;

import java.util.Map;

/*
 * 广告对象，具体实现位于 native 层
 * */
public class HNAd {
    private Activity activity;
    private IHNAdListener listener;
    private HNAdType adType;
    /**
     * Assigned only in createAdCore; every forwarding method dereferences it, so it must be built
     * before any of them runs.
     */
    private AdCore adCore;
    /**
     * Static, so one dialog is shared across all HNAd instances.
     */
    private static AlertDialog alertDialog;
    private static boolean dialogShowing;

    // 注册本类的 native 实现
    static {
        NativeLoader.registerNatives(254);
    }

    // 回调接口
    public interface OnButtonClickListener {
        void onButtonClick();
    }

    private static native void O000O0O00OO0O0OOO0O(Context context);

    /**
     * The listener is not kept in this object; it goes straight into the AdCore built by the
     * runnable.
     */
    public HNAd(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType) {
        this.activity = activity;
        this.adType = adType;

        activity.runOnUiThread(new Runnable() {
            static {
                // The runnable's class registers its own native part when it is first loaded.
                NativeLoader.registerNatives(151);
            }

            @Override
            public void run() {
                createAdCore(activity, container, listener, adType);
            }
        });
    }

    /**
     * With no container passed, banner and feed slots get one from createContainer.
     */
    public HNAd(Activity activity, IHNAdListener listener, HNAdType adType) {
        this(activity, null, listener, adType);
    }

    // 供 native 代码调用的访问方法
    static ViewGroup access$3600(HNAd ad, ViewGroup group, HNAdType type) {
        return ad.createContainer(group, type);
    }

    static void access$3700(HNAd ad, Activity activity, ViewGroup group, IHNAdListener listener, HNAdType type) {
        ad.createAdCore(activity, group, listener, type);
    }

    static AdCore access$3800(HNAd ad) {
        return ad.adCore;
    }

    // The slot's container: the given one, else for a banner or a feed a new one over the bottom or
    // the middle of the screen; the full-screen types need none.
    private ViewGroup createContainer(ViewGroup container, HNAdType adType) {
        if (container != null || (adType != HNAdType.BANNER && adType != HNAdType.FEED)) {
            return container;
        }
        FrameLayout slot = new FrameLayout(activity);
        // Starts GONE, so the new slot shows nothing until something makes it visible.
        slot.setVisibility(View.GONE);
        // A BANNER gets BOTTOM|CENTER_HORIZONTAL and sits at the bottom centre; a FEED gets
        // CENTER. Both wrap their content.
        int gravity = adType == HNAdType.BANNER ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(slot,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return slot;
    }

    private void createAdCore(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType) {
        adCore = new AdCore(activity, createContainer(container, adType), listener, adType);
    }

    // Without a position from the union server, an ad's name is its position.
    public void loadAd(final String adName) {
        adCore.load(adName, adName);
    }

    public void showAd(final String adName) {
        showAd(adName, adName);
    }

    public void showAd(final String adName,
                       final String adPosId) {
        adCore.show(adName, adPosId);
    }

    // The map gives the position for each ad name.
    public void loadAndShowAd(final String adName, final Map<String, String> adPosIdMap) {
        // For example, with the map {"a" to "p1"}, loadAndShowAd("a", map) uses p1. A name missing
        // from the map, or a null map, falls back to the name itself.
        String posId = adPosIdMap == null ? null : adPosIdMap.get(adName);
        adCore.loadAndShow(adName, posId == null ? adName : posId);
    }

    public void setFeedAdDataListener(final IHNAdFeedAdDataListener listener) {
        adCore.setFeedAdDataListener(listener);
    }

    public void setVisibility(final boolean visibility) {
        adCore.setVisibility(visibility);
    }

    public boolean isReady() {
        return adCore.isReady();
    }

    public void onResume() {
        adCore.onResume();
    }

    public void onPause() {
        adCore.onPause();
    }

    public void onNewIntent(Intent intent) {
        adCore.onNewIntent(intent);
    }

    public void onRestart() {
        adCore.onRestart();
    }

    public void onStart() {
        adCore.onStart();
    }

    public void onStop() {
        adCore.onStop();
    }

    public void onDestroy() {
        adCore.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        adCore.onSaveInstanceState(outState);
    }

    public void entryAdScenario(String scenario) {
        adCore.entryAdScenario(scenario);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        adCore.onConfigurationChanged(newConfig);
    }

    private native boolean O000O0O00OO0O0OOO0O(Activity activity);

    private static native void O000O0O00OO0O0OOO0O(Context context, String title, String message, String positiveText,
                                                   OnButtonClickListener positiveLsn, String negativeText);

    /**
     * Runs the optional positive action first, then dismisses the shared dialog, which must
     * already be assigned.
     */
    private static void onDialogButtonClick(OnButtonClickListener positiveLsn, DialogInterface dialog, int which) {
        if (positiveLsn != null) {
            positiveLsn.onButtonClick();
        }
        alertDialog.dismiss();
    }

    /**
     * Only dismisses the shared dialog; no action is run.
     */
    private static void onDialogCancel(DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }
}
