/*
 * Forwards the Application's lifecycle events to HNCUnionSDK and, in onCreate, hands the
 * application to two context holders. It also registers a ForegroundCallbacks listener. That
 * listener ignores the first foreground event. On every later one whose activity is a
 * GameMainActivity, it calls GameMainActivity.showInterstitialAd4.
 */
package com.hn.un.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider;
import com.hn.union.hnu.pub.HNCUnionSDK;

public class GameApp extends Application {
    // 首次进入前台（启动）时不展示插屏
    private boolean firstSkip = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when the SDK sees the
        // application.
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HNCUnionSDK.onApplicationCreate(this);
        AppContextProvider.init(this);
        AppContextHolder.INSTANCE.setContext(this);
        registerActivityLifecycleCallbacks(new ForegroundCallbacks(new ForegroundCallbacks.OnAppStatusListener() {
            @Override
            public void onBecameForeground(Activity activity) {
                if (firstSkip) {
                    firstSkip = false;
                } else if (GameMainActivity.class.getName().equals(activity.getClass().getName())) {
                    GameMainActivity.showInterstitialAd4();
                }
            }

            @Override
            public void onBecameBackground(Activity activity) {

            }
        }));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HNCUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HNCUnionSDK.onApplicationLowMemory(this);
    }
}
