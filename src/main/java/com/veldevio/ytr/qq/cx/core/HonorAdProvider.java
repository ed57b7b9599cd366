package com.veldevio.ytr.qq.cx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class HonorAdProvider implements IHNAd {
    public static final String keyName;

    public static final String cacheKey;
    public volatile boolean loaded = false;
    public volatile boolean visible = false;
    public Activity activity;
    public ViewGroup container;
    public String posId;
    public String adKey;
    public IHNAdListener listener;
    public JSONObject extras;
    public IHNAd self = this;
    public String adTag = "";
    public String scenario = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});

    public static final long timeoutMs = 1000L;
    public static ConcurrentHashMap<String, Long> lastLoadTimes;

    static {
        QarMod.int_(70);
        keyName = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        cacheKey = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        lastLoadTimes = new ConcurrentHashMap<>();
    }

    public native boolean O000O0O00OO0O0OOO0O();

    public native boolean O000O0O00OO0O0OOOO0();

    public native void O000O0O00OO0OO0O0OO();

    @Override
    public native void setVisibility(boolean isVisible);

    @Override
    public native boolean isReady();

    @Override
    public native void load(Activity activity, ViewGroup bannerContainer, String posId, JSONObject extras, IHNAdListener listener);

    @Override
    public native void show(Activity targetActivity, ViewGroup container, String posId, JSONObject extras, IHNAdListener listener);

    @Override
    public native void entryAdScenario(String scenario);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void onNewIntent(Activity activity, Intent intent);

    @Override
    public native void onRestart(Activity activity);

    @Override
    public native void onDestroy(Activity activity);

    @Override
    public native void onStop(Activity activity);

    @Override
    public native void onStart(Activity activity);

    @Override
    public native void onConfigurationChanged(Activity activity, Configuration newConfig);

    @Override
    public native void onSaveInstanceState(Activity activity, Bundle outState);
}
