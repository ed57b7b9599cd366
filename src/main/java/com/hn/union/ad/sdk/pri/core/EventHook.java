/*
 * Sits between an ad platform and the caller's IHNAdListener for one request. Each plain callback
 * passes straight to the caller's listener, and onAdReady also reports the ad name and position to
 * the owning AdCore. The overloads taking a type and SDK position, and most other behaviour, are
 * native. The constructor ties the hook to a session from AdSessionRegistry and gives it a fresh
 * request ID. A main-looper Handler with native message handling receives its messages. Static
 * accessors expose private fields outside the instance.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.hn.cc.un.AdConfig;
import com.hn.cc.un.AdSession;
import com.hn.cc.un.AdSessionInfo;
import com.hn.cc.un.AdSessionRegistry;
import com.hn.cc.un.StringCipher;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdInternalListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.yyt.protect.core.jni.bridge.loader.NativeLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EventHook implements IHNAdInternalListener {
    // 注册本类的 native 实现
    static {
        NativeLoader.registerNatives(238);
    }

    /**
     * Built at class load by decrypting with StringCipher and Base64-decoding the result; an
     * exception here surfaces as ExceptionInInitializerError the first time EventHook is used.
     */
    private static final String configKey = new String(Base64.decode(
            StringCipher.decrypt(new byte[]{},
                    new byte[]{}), Base64.DEFAULT));
    private static final String configValue = new String(Base64.decode(
            StringCipher.decrypt(new byte[]{},
                    new byte[]{}), Base64.DEFAULT));
    private static final String TAG = EventHook.class.getSimpleName();

    private static final String userIdKey = new String(Base64.decode(
            StringCipher.decrypt(new byte[]{},
                    new byte[]{}), Base64.DEFAULT));
    /**
     * Unlike the three keys built by Base64 decoding, this one keeps the decrypted text as it is.
     */
    private static final String cryptoKey =StringCipher.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Static, so these timestamps are shared by all hooks in the process.
     */
    private static Map<String, Long> lastEventTimes = new HashMap<>();
    /**
     * Timeouts in milliseconds: 3000 is 3 s, and loadTimeoutMs and showTimeoutMs below are 10 s
     * and 20 s.
     */
    private static final long defaultTimeoutMs = 3000;

    private AdConfig config;
    private Map<String, String> extras;
    private String placementId;
    private String adSession;
    private String requestId;
    private HNAdType adType;
    private Activity activity;
    private IHNAdListener listener;
    private AdSession session;
    private EventHook currentHook;
    private int sceneId;

    // 待处理的加载请求
    private Map<String, AdSessionInfo> pendingRequests
            = new HashMap<>();

    // 待处理的加载请求数量
    private int pendingCount;
    private int attemptCount;
    private AdCore adCore;

    private static final int requestCode = 10086;

    // 自动加载标志
    private boolean autoLoad;

    // 加载标志
    private boolean loaded;

    /**
     * 50 * 200 evaluates to 10000.
     */
    private final int maxRetry = 50 * 200;
    private static final long loadTimeoutMs = 10000;

    private static final long showTimeoutMs = 20000;

    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * sends them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        static {
            NativeLoader.registerNatives(262);
        }

        @Override
        public native void handleMessage(Message msg);
    };

    public EventHook(Activity activity, HNAdType adType,
                     String session, AdConfig config,
                     IHNAdListener listener, AdCore adCore, int adScene, Map<String, String> extras,
                     String adPosId) {
        this.activity = activity;
        this.adType = adType;
        this.adSession = session;
        this.config = config;
        // Looked up once here, from the session string stored just above.
        this.session = AdSessionRegistry.get(session);
        this.listener = listener;
        // Takes a random UUID string and replaces each occurrence of one decrypted substring with
        // a decoded replacement. The result is this hook's request ID.
        requestId = UUID.randomUUID().toString().replace(
                Ut.deCode(StringCipher.decrypt(new byte[]{},
                        new byte[]{})), Ut.deCode(""));
        this.adCore = adCore;
        this.sceneId = adScene;
        this.extras = extras;
        this.placementId = adPosId;
        // Always this same object; access$5100 hands it out.
        this.currentHook = this;
    }

    // 供 native 代码调用的访问方法
    static String access$3600() {
        return TAG;
    }

    static Map access$3700(EventHook hook) {
        return hook.extras;
    }

    static AdCore access$3800(EventHook hook) {
        return hook.adCore;
    }

    static AdSession access$4400(EventHook hook) {
        return hook.session;
    }

    static String access$4500(EventHook hook) {
        return hook.adSession;
    }

    static int access$4600(EventHook hook) {
        return hook.sceneId;
    }

    /**
     * Sets autoLoad and returns the value set, as an assignment expression would.
     */
    static boolean access$5000(EventHook hook, boolean value) {
        hook.autoLoad = value;
        return value;
    }

    static EventHook access$5100(EventHook hook) {
        return hook.currentHook;
    }

    static int access$5200(EventHook hook) {
        return hook.attemptCount;
    }

    /**
     * Post-increment: returns the count before adding one, so the first call returns 0 and leaves
     * 1.
     */
    static int access$5300(EventHook hook) {
        return hook.attemptCount++;
    }

    static Handler access$5400(EventHook hook) {
        return hook.handler;
    }

    static boolean access$5500(EventHook hook) {
        return hook.autoLoad;
    }

    static IHNAdListener access$5600(EventHook hook) {
        return hook.listener;
    }

    public native void updateSdkPosId(final String posId);

    private native void O000O0O00OO0O0OOOO0(final String posId);

    private native void O000O0O00OO0O0OOO0O(final AdSessionInfo adSessionInfo, final HNAdType adType,
                                            final String hntSdkAdPosId,
                                            final String md5);

    private native void O000O0O00OO0O0OOO0O(final AdSessionInfo adSessionInfo, final HNAdError error);

    private native void O000O0O00OO0O0OOO0O(final AdSessionInfo adSessionInfo, final String event);

    private native void O000O0O00OO0O0OOO0O(final AdSessionInfo adSessionInfo, final HNAdError adError,
                                            final HNAdType adType,
                                            final String hntSdkAdPosId);

    private native void O000O0O00OO0O0OOO0O(final HNAdType adType, final String sdkPosId, final HNAdError error);

    private native void O000O0O00OO0O0OOO0O();

    @Override
    public void onAdReady() {
        listener.onAdReady();
        // Runs after the caller's listener, passing the configured ad name and this hook's
        // position to the core.
        adCore.onAdReady(config.adName, placementId);
    }

    @Override
    public native void onAdReady(HNAdType adType, String sdkPosId);

    @Override
    public void onAdShow() {
        listener.onAdShow();
    }

    @Override
    public native void onAdShow(HNAdType adType, String sdkPosId);

    @Override
    public void onAdFailed(HNAdError error) {
        listener.onAdFailed(error);
    }

    @Override
    public native void onAdFailed(HNAdType adType, String sdkPosId, HNAdError error);

    @Override
    public void onAdClick() {
        listener.onAdClick();
    }

    @Override
    public native void onAdClick(HNAdType adType, String sdkPosId);

    @Override
    public void onAdDismissed() {
        listener.onAdDismissed();
    }

    @Override
    public native void onAdDismissed(HNAdType adType, String sdkPosId);

    @Override
    public void onAdReward() {
        listener.onAdReward();
    }

    @Override
    public native void onAdReward(HNAdType adType, String sdkPosId);

    public native void setIsAutoLoad(final boolean autoLoad);

    private native void O000O0O00OO0O0OOOO0();

    private native void O000O0O00OO0OO0O0OO();

    private native void O000O0O00OO0OO0OOO0();

    private native boolean O000O0O00OO0O0OOO0O(String event);

}
