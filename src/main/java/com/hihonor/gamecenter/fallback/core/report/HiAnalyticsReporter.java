/*
 * Singleton that sets up a HiAnalytics instance and sends events through it. init returns at once
 * and runs initInternal on a ThreadUtils worker. That step either initializes directly with the
 * configured URL, or starts a GRS lookup whose GrsUrlCallback later calls initHa. initHa stores
 * the instance in the static volatile haInstance and then notifies the registered InitListeners.
 * Until that has happened, reportEvent quietly drops events, so callers that must report early
 * register a listener first.
 */
package com.hihonor.gamecenter.fallback.core.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.hihonor.framework.network.grs.GrsBaseInfo;
import com.hihonor.framework.network.grs.GrsClient;
import com.hihonor.gamecenter.fallback.core.AppContextHolder;
import com.hihonor.gamecenter.fallback.core.net.ServiceConfig;
import com.hihonor.gamecenter.fallback.core.net.common.AppInfoUtils;
import com.hihonor.gamecenter.fallback.core.net.common.DeviceFlags;
import com.hihonor.gamecenter.fallback.core.net.common.UrlConfig;
import com.hihonor.gamecenter.fallback.core.utils.DeviceInfo;
import com.hihonor.gamecenter.fallback.core.utils.DialogStyleUtil;
import com.hihonor.gamecenter.fallback.core.utils.IdentifierUtils;
import com.hihonor.gamecenter.fallback.core.utils.NetworkUtils;
import com.hihonor.gamecenter.fallback.core.utils.ThreadUtils;
import com.hihonor.gamecenter.gamesdk.common.framework.data.Constants;
import com.hihonor.gamecenter.gamesdk.sdk.logger.SDKLog;
import com.hihonor.hianalytics.process.HiAnalyticsConfig;
import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HiAnalyticsReporter {

    /**
     * All state is static, so every caller shares this one instance's init state and listeners.
     */
    public static final HiAnalyticsReporter INSTANCE = new HiAnalyticsReporter();

    /**
     * Written by initHa on a worker or GRS callback thread and read by reportEvent on any thread,
     * hence volatile. It stays null until an init has finished.
     */
    private static volatile HiAnalyticsInstance haInstance;

    /**
     * Wrapped with synchronizedList so that each single call on the list takes the list's lock.
     */
    private static final List<InitListener> initListeners = Collections.synchronizedList(new ArrayList<>());

    private HiAnalyticsReporter() {
    }

    public final HiAnalyticsInstance getHaInstance() {
        return haInstance;
    }

    /**
     * Null and already-registered listeners (by equals) are ignored. Listeners stay registered
     * after notification and are called again on every later successful initHa.
     */
    public final void addInitListener(InitListener initListener) {
        if (initListener == null) {
            return;
        }
        List<InitListener> list = initListeners;
        if (list == null || list.contains(initListener)) {
            return;
        }
        list.add(initListener);
    }

    /**
     * Does nothing for null or unregistered listeners. Otherwise it removes the first element
     * equal to the argument.
     */
    public final void removeInitListener(InitListener initListener) {
        List<InitListener> list = initListeners;
        if (list == null || initListener == null || !list.contains(initListener)) {
            return;
        }
        int index = list.indexOf(initListener);
        if (list.size() <= 0 || index < 0 || index >= list.size()) {
            return;
        }
        list.remove(initListener);
    }

    /**
     * Runs only after initHa has produced an instance, on the same thread that ran initHa.
     */
    private final void notifyInitListeners() {
        List<InitListener> list = initListeners;
        if (list == null || list.size() <= 0) {
            return;
        }
        // Iterate over a copy so listeners may add or remove themselves while being notified
        ArrayList<InitListener> snapshot = new ArrayList<>();
        Intrinsics.checkNotNullExpressionValue(list, "mInitListenerList");
        snapshot.addAll(list);
        Iterator<InitListener> it = snapshot.iterator();
        while (it.hasNext()) {
            InitListener initListener = it.next();
            if (initListener != null) {
                initListener.onInit();
            }
        }
    }

    public final void init(final boolean isAsync) {
        // Returns before initialization has happened, so getHaInstance may still be null right
        // after this call.
        ThreadUtils.execute(() -> initOnWorker(isAsync));
    }

    private static final void initOnWorker(boolean isAsync) {
        INSTANCE.initInternal(isAsync);
    }

    private final void initInternal(boolean isAsync) {
        Context context = AppContextHolder.INSTANCE.getContext();
        // When GRS is supported, the collection URL comes from the lookup and initHa runs later in
        // the callback. Otherwise it runs now with the URL configured in UrlConfig.
        if (Constants.INSTANCE.getSUPPORT_GRS()) {
            queryGrsUrl(context, isAsync);
        } else {
            initHa(context, UrlConfig.instance.getHaUrl(), isAsync);
        }
    }

    /**
     * Public so that GrsUrlCallback can finish initialization. The same config is used for both
     * the operation and the maintenance settings of the instance.
     */
    public final void initHa(Context context, String url, boolean isAsync) {
        Intrinsics.checkNotNullParameter(context, "context");
        SDKLog.INSTANCE.d("FReporter", "initHa url: " + url);
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();
        builder.setCollectURL(url);
        builder.setEnableUUID(true);
        builder.setUdid(IdentifierUtils.instance.getUdid());
        builder.setOAID("").setOAIDTracking(true);
        builder.setHonorOAID(IdentifierUtils.instance.getAdId());
        builder.setChannel("ry_gamecenter_sdk");
        builder.setAutoReportThreshold(10);
        HiAnalyticsConfig config = builder.build();
        HiAnalyticsInstance.Builder instanceBuilder = new HiAnalyticsInstance.Builder(context).setOperConf(config).setMaintConf(config).setHansetBrandId(DeviceInfo.instance.getBrandId()).setHandsetManufacturer(DeviceInfo.instance.getManufacturer()).setAppId("HA_APP_ID_PLACEHOLDER");
        // refresh may return null. The error branch below then logs, and haInstance becomes null.
        HiAnalyticsInstance instance = instanceBuilder.refresh("ry_gamecenter_sdk");
        // Assigned before the null check, so an init that fails replaces any earlier instance with
        // null and disables reporting.
        haInstance = instance;
        if (instance != null) {
            notifyInitListeners();
        } else {
            SDKLog.INSTANCE.e("FReporter", "init err : point function is invalid");
        }
    }

    private final void queryGrsUrl(Context context, boolean isAsync) {
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo(context);
        grsBaseInfo.setAppName("gcjointsdk");
        String serviceCountry = new ServiceConfig().getServiceCountry();
        // A service country from ServiceConfig takes precedence. When it is empty, the issue
        // country reported by GrsBaseInfo is used instead.
        if (TextUtils.isEmpty(serviceCountry)) {
            serviceCountry = grsBaseInfo.getIssueCountry();
            Intrinsics.checkNotNullExpressionValue(serviceCountry, "getIssueCountry(...)");
        }
        grsBaseInfo.setSerCountry(serviceCountry);
        SDKLog.INSTANCE.d("FReporter", "country:" + serviceCountry);
        // The result arrives asynchronously in GrsUrlCallback, which calls initHa with the URL, or
        // with the configured URL when the result is empty.
        new GrsClient(context, grsBaseInfo).ayncGetGrsUrl("com.hihonor.hianalytics", "ROOT", new GrsUrlCallback(context, isAsync));
    }

    // Fills in defaults for the arguments whose bits are set in mask
    public static void reportEvent$default(HiAnalyticsReporter reporter, Context context, String eventId, LinkedHashMap eventMap, boolean reportToOperation, boolean reportToMaintenance, int mask, Object marker) {
        // Bit 4 replaces the map with a new empty one, bit 8 forces operation reporting and bit 16
        // forces maintenance reporting. For example, mask 28 reports an empty map to both
        // channels, and mask 4 keeps the passed flags.
        LinkedHashMap map = (mask & 4) != 0 ? new LinkedHashMap() : eventMap;
        if ((mask & 8) != 0) {
            reportToOperation = true;
        }
        if ((mask & 16) != 0) {
            reportToMaintenance = true;
        }
        reporter.reportEvent(context, eventId, map, reportToOperation, reportToMaintenance);
    }

    /**
     * Drops the event before touching the map when no instance exists yet. Otherwise it adds the
     * common fields to the caller's map in place. The same map goes to channel 0 when
     * reportToOperation is set and to channel 1 when reportToMaintenance is set, each followed by
     * onReport for that channel. With both flags false, the map is filled but nothing is sent.
     */
    public final void reportEvent(Context context, String eventId, LinkedHashMap<String, String> eventMap, boolean reportToOperation, boolean reportToMaintenance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(eventMap, "eventMap");
        if (haInstance == null) {
            return;
        }
        // These puts overwrite any value the caller already set under the same keys.
        eventMap.put("appver", "2.0.16.302");
        eventMap.put("core_version_name", "8.0.16.302");
        eventMap.put("core_version_code", "80016302");
        eventMap.put("mms_version_code", String.valueOf(getMmsVersionCode(context)));
        eventMap.put("sdk_version_code", "");
        eventMap.put("sdk_version_name", "");
        String model = DeviceInfo.instance.getModel();
        // A null model or product version is sent as an empty string, so every common key is
        // present.
        if (model == null) {
            model = "";
        }
        eventMap.put("externa_model", model);
        String productVersion = DeviceInfo.instance.getProductVersion();
        eventMap.put("product_version", productVersion != null ? productVersion : "");
        String romVersion = DialogStyleUtil.getROMOSVersion(DeviceInfo.instance.getBrandId());
        Intrinsics.checkNotNullExpressionValue(romVersion, "getROMOSVersion(...)");
        eventMap.put("magicui_version", romVersion);
        eventMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        eventMap.put("network_type", String.valueOf(NetworkUtils.instance.getNetworkType2(context)));
        eventMap.put("country_code", DeviceFlags.instance.getCountryCode());
        eventMap.put("language", DeviceFlags.instance.getLanguage());
        eventMap.put("session_id", "");
        eventMap.put("udid", IdentifierUtils.instance.getUdid());
        eventMap.put("open_id", "");
        eventMap.put("channel", "ry_gamecenter_sdk");
        String parallelSpace = DialogStyleUtil.isParallelSpace();
        Intrinsics.checkNotNullExpressionValue(parallelSpace, "isParallelSpace(...)");
        eventMap.put("is_parallel_space", parallelSpace);
        eventMap.put("oaid", IdentifierUtils.instance.getAdId());
        eventMap.put("hw_oaid", "");
        // Only report_source keeps a caller-supplied value. It gets the default only when the key
        // is absent.
        if (!eventMap.containsKey("report_source")) {
            eventMap.put("report_source", "sdk_fallback");
        }
        if (reportToOperation) {
            // Each use re-reads the volatile field and checks it for null separately, because an
            // init on another thread can replace it between the calls.
            HiAnalyticsInstance hiAnalyticsInstance = haInstance;
            if (hiAnalyticsInstance != null) {
                hiAnalyticsInstance.onEvent(0, eventId, eventMap);
            }
            HiAnalyticsInstance hiAnalyticsInstance2 = haInstance;
            if (hiAnalyticsInstance2 != null) {
                hiAnalyticsInstance2.onReport(0);
            }
        }
        if (reportToMaintenance) {
            HiAnalyticsInstance hiAnalyticsInstance3 = haInstance;
            if (hiAnalyticsInstance3 != null) {
                hiAnalyticsInstance3.onEvent(1, eventId, eventMap);
            }
            HiAnalyticsInstance hiAnalyticsInstance4 = haInstance;
            if (hiAnalyticsInstance4 != null) {
                hiAnalyticsInstance4.onReport(1);
            }
        }
    }

    /**
     * Returns the versionCode of the com.hihonor.id package, or 0 when AppInfoUtils returns no
     * package info.
     */
    private final int getMmsVersionCode(Context context) {
        PackageInfo packageInfo = AppInfoUtils.instance.getPackageInfo(context, "com.hihonor.id");
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }
}
