// Stand-in for the union SDK facade, an ad, billing and sign-in service that cannot be had here (see README).
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.BaseEntry;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNKeyControlResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.veldevio.ytr.qq.cx.core.AdBuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The union SDK's facade. Sign-in answers a user kept on the device; billing answers unpaid
 * unless a test's own call sets it paid; custom data is read from a settings file; events are
 * logged; the lifecycle is handed on to the ad platform's plugin entry.
 */
public final class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    /** A system property that points the custom data at another file. */
    public static final String CUSTOM_DATA_FILE = "hncunion.customdata.file";
    /** The custom data that ships with the game, in its assets. */
    public static final String CUSTOM_DATA_ASSET = "hncunion_custom_data.json";

    private static BaseEntry platformEntry;
    private static boolean paid;
    private static final List<EPSubscriptionInfo> subscriptions = new ArrayList<>();

    private HNCUnionSDK() {
    }

    /** Billing answers unpaid until a test calls this. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    // ---- application and activity lifecycle, handed on to the ad platform's plugin entry ----

    public static void attachBaseContext(Application application) {
        try {
            platformEntry = (BaseEntry) Class.forName(AdBuildConfig.LIBRARY_PACKAGE + ".Entry")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        platformEntry.attachBaseContext(application);
    }

    public static void onApplicationCreate(Application application) {
        platformEntry.onApplicationCreate();
    }

    public static void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        platformEntry.onApplicationConfigurationChanged(application, newConfig);
    }

    public static void onApplicationTerminate(Application application) {
        platformEntry.onApplicationTerminate(application);
    }

    public static void onApplicationLowMemory(Application application) {
        platformEntry.onApplicationLowMemory(application);
    }

    public static void onMainActivityCreate(Activity activity) {
        platformEntry.onActivityCreate(activity);
    }

    public static void onStart(Activity activity) {
        platformEntry.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        platformEntry.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        platformEntry.onResume(activity);
    }

    public static void onPause(Activity activity) {
        platformEntry.onPause(activity);
    }

    public static void onStop(Activity activity) {
        platformEntry.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        platformEntry.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        platformEntry.onNewIntent(activity, intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        platformEntry.onConfigurationChanged(activity, newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        platformEntry.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        platformEntry.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    // ---- server answers ----

    /** The ad platform's keys: the application's manifest meta-data. */
    public static void requestKeyControl(Context ctx, IHNKeyControlResultListener listener) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                listener.onFailure("no keys for this app");
                return;
            }
            JSONObject keys = new JSONObject();
            for (String key : info.metaData.keySet()) {
                keys.put(key, String.valueOf(info.metaData.get(key)));
            }
            listener.onSuccess(keys);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            listener.onFailure(e.toString());
        }
    }

    /** The game's custom data: the file the setting names, else the shipped asset; none fails, an empty one is empty. */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String file = System.getProperty(CUSTOM_DATA_FILE);
        try {
            byte[] data;
            if (file != null) {
                data = Files.readAllBytes(new File(file).toPath());
            } else {
                try (InputStream in = activity.getAssets().open(CUSTOM_DATA_ASSET)) {
                    data = in.readAllBytes();
                }
            }
            listener.onSuccess(new String(data, StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            listener.onFail("no custom data: " + e.getMessage());
        }
    }

    // ---- sign-in ----

    /** Answers the user kept on this device, made on the first sign-in. */
    public static void login(Activity activity, IHNELoginResultListener listener) {
        // Sign-in here never shows an account screen, never reaches a server and never calls
        // onFailure, while the SDK signs the player in through its account service, which can
        // fail.
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("userId", id).putString("userName", "player" + id.substring(0, 6)).apply();
        }
        listener.onSuccess(new UserInfo(id, prefs.getString("userName", "")));
    }

    // ---- billing ----

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        // No payment screen is shown here and onCancel is never called; the SDK takes the player
        // through a payment that the player can cancel or that can fail on its own.
        if (!paid) {
            listener.onFailure("unpaid: order " + payInfo.getCpOrderId() + " for " + payInfo.getPayCode() + " was not paid");
            return;
        }
        long now = System.currentTimeMillis();
        subscriptions.add(new EPSubscriptionInfo(payInfo.getPayCode(), true, String.valueOf(now),
                String.valueOf(now + 30L * 24 * 3600 * 1000)));
        listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
    }

    /** Every paid order is delivered at once, so no order is ever missing. */
    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure(paid ? "no missing orders" : "unpaid: no orders");
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    // ---- quit ----

    /** A plain confirm dialog: confirm quits, cancel stays. */
    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setCancelable(false)
                .show();
    }

    // ---- reports and events: taken and logged ----

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    /**
     * In this stub the game info is only logged and reaches no server, unlike the SDK, which
     * reports it on.
     */
    public static void reportUserGameInfoData(Activity activity, Map<String, String> gameInfo) {
        Log.i(TAG, "reportUserGameInfoData " + new JSONObject(gameInfo));
    }

    /**
     * This call and the two event calls after it only log in this stub, while the SDK reports the
     * events on.
     */
    public static void onEvent(Activity activity, String eventName) {
        Log.i(TAG, "onEvent " + eventName);
    }

    public static void onEventObject(Activity activity, String eventName, Map<String, String> values) {
        Log.i(TAG, "onEventObject " + eventName + " " + new JSONObject(values));
    }

    public static void onEventValue(Activity activity, String eventName, Map<String, String> values, int value) {
        Log.i(TAG, "onEventValue " + eventName + " " + new JSONObject(values) + " " + value);
    }
}
