/*
 * Runs the game's main activity and drives its ad placements, store calls, login, analytics and
 * exit flow through HNCUnionSDK and twelve HNAd objects. onCreate stores the instance in the
 * static mGameMainActivity, asks the server for custom data that retunes the AD_* probabilities
 * and intervals, creates the ads in initAd and starts login. After that, onHandleInGame turns each
 * game screen opening or closing into banner or feed visibility changes and chance-based
 * interstitial or full-video shows. A back-key press may show reward video 2 before the SDK quit
 * flow, and every lifecycle callback is forwarded to the SDK and to each ad. All static helpers
 * dereference mGameMainActivity, so they need onCreate to have run first.
 */
package com.hn.un.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearly every helper is static and reaches the ads through mGameMainActivity. Because onCreate
 * overwrites that field each time, a recreated activity replaces the older one and later static
 * calls act on the newest instance. The AD_* fields hold percentages or second counts; all of them
 * are read at the moment they are used, so a value the server sends late still applies to the next
 * event.
 */
public class GameMainActivity extends GameWebActivity {

    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * 主Activity
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * 记录上一次激励视频请求展示的时间
     */
    private static long mRewardVideoTime = 0;
    /**
     * 记录上一次激励视频2请求展示的时间
     */
    private static long mRewardVideoTime2 = 0;

    // 记录上一次全屏视频请求展示的时间
    private static long mFullVideoTime = 0;
    /**
     * banner广告
     */
    private HNAd bannerAd;
    /**
     * banner广告2
     */
    private HNAd bannerAd2;
    /**
     * 插屏广告
     */
    private HNAd interstitialAd;
    /**
     * 插屏广告2
     */
    private HNAd interstitialAd2;
    /**
     * 插屏广告3
     */
    private HNAd interstitialAd3;
    /**
     * 插屏广告4(间隔展示)
     */
    private HNAd interstitialAd4;
    /**
     * 激励视频广告
     */
    private HNAd rewardVideoAd;
    /**
     * 激励视频广告2
     */
    private HNAd rewardVideoAd2;
    /**
     * 全屏视频广告
     */
    private HNAd fullVideoAd;
    /**
     * feed广告
     */
    private HNAd feedAd;
    /**
     * feed广告
     */
    private HNAd feedAd2;
    /**
     * feed广告
     */
    private HNAd feedAd3;

    /**
     * feed广告是否显示
     */
    private boolean mFeedIsShow;
    /**
     * feed广告是否显示
     */
    private boolean mFeedIsShow2;
    /**
     * feed广告是否显示
     */
    private boolean mFeedIsShow3;
    /**
     * 插屏广告是否显示
     */
    private boolean isShowInter;
    /**
     * banner广告是否显示
     */
    private boolean mBannerIsShow;
    /**
     * banner广告是否显示
     */
    private boolean mBannerIsShow2;

    /**
     * 插屏广告2的最小间隔
     */
    private int AD_7 = 5;

    /**
     * 插屏广告3的最小间隔
     */
    private int AD_11 = 5;

    /**
     * Time in milliseconds of the last accepted showInterstitialAd2 call. It starts at 0, so the
     * first call always passes the AD_7 gap check. It is stamped even when the ad is only loaded,
     * not shown.
     */
    private long inter2ShowIntervalCurTimeMs;
    /**
     * Same as the field above, but for showInterstitialAd3 and its AD_11 gap.
     */
    private long inter3ShowIntervalCurTimeMs;

    private boolean showInterOrFullVideo;
    /**
     * Stamped with the current time when feed ad 2 is clicked or dismissed.
     */
    private long feed2CloseCurTimeMs;

    /*------------------广告开关---------------*/
    /**
     * 小结算出现全屏视频概率开关
     */
    private int AD_0 = 10;
    /**
     * 间隔出现插屏广告概率
     */
    private int AD_1 = 10;
    /**
     * 间隔出现插页广告的间隔时间
     */
    private int AD_2 = 60;

    /**
     * Bound to the main looper, so the interval runnable always runs on the UI thread, whichever
     * thread posts it. onDestroy and the playerCtrl close branch remove the runnable from this
     * handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // 按AD_2的间隔时间，以AD_1的概率展示插屏广告4
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick rolls AD_1 percent. For example, AD_1 = 10 gives about one interstitial-4
            // attempt in ten ticks, and that attempt is still skipped while another interstitial
            // is on screen.
            if (randomSuccessRate(AD_1)) {
                GameMainActivity.showInterstitialAd4();
            }
            // The runnable reposts itself, so ticks continue until removeCallbacks is called. AD_2
            // is read again on every tick: with 60 the next tick comes after 60000 ms, and a
            // server change takes effect from the following tick. Handler treats a delay of 0 or
            // less as no delay.
            handler.postDelayed(this, AD_2 * 1000L);
        }
    };
    /**
     * 主UI界面出现插屏广告概率
     */
    private int AD_3 = 10;
    /**
     * 大结算时候出现插屏广告概率
     */
    private int AD_4 = 10;
    /**
     * 商店界面获取道具出现插屏广告概率
     */
    private int AD_5 = 10;
    /**
     * 道具补给、合成礼包等界面出现插屏广告概率
     */
    private int AD_6 = 10;
    /**
     * 武器、Boss界面出现插屏广告概率
     */
    private int AD_8 = 10;
    /**
     * 打开界面出现插屏广告概率
     */
    private int AD_9 = 10;
    /**
     * 每日任务、播放设置、胜负界面出现插屏广告概率
     */
    private int AD_10 = 10;
    /**
     * 退出游戏点击后弹出激励视频广告的概率
     */
    private int AD_12 = 5;
    /*------------------广告开关结束---------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before login() and before any static helper runs, because each of them
        // dereferences mGameMainActivity.
        mGameMainActivity = this;

        // The SDK is told about the main activity before requestCustomData, whose own doc comment
        // says the SDK must be initialised first.
        HNCUnionSDK.onMainActivityCreate(this);

        //可以在Oncreat方法中获取服务器配置传过来的自定义数据
        requestCustomData(this, new IHNCustomListener() {
            // Expects JSON shaped like
            // {"customEvents":[{"eventId":"AD_3","eventSwitch":true,"eventValue":"25"}]}. That
            // example sets AD_3 to 25, so opening MainUI then tries interstitial 4 about a quarter
            // of the time.
            @Override
            public void onSuccess(String str) {
                Log.i(TAG, "custom data str : " + str);
                // A null or empty payload returns early and leaves every AD_* field at its
                // default.
                if (TextUtils.isEmpty(str)) return;
                // The outer catch handles malformed JSON. An exception partway through the loop
                // keeps the entries already applied and drops the rest.
                try {
                    //解析custom数据

                    JSONObject jsonObject = new JSONObject(str);
                    // optJSONArray gives null when the key is missing or is not an array, and both
                    // cases keep the defaults.
                    JSONArray customEvents = jsonObject.optJSONArray("customEvents");
                    if (customEvents == null) {
                        return;
                    }

                    // Entries are applied in array order. If the same eventId appears twice, the
                    // later entry wins.
                    for (int i = 0; i < customEvents.length(); i++) {
                        // getJSONObject throws when an element is not an object, and that
                        // exception ends the whole loop through the outer catch.
                        JSONObject temp = customEvents.getJSONObject(i);
                        // optBoolean returns false when eventSwitch is missing, so such an entry
                        // counts as switched off.
                        boolean eventSwitch = temp.optBoolean("eventSwitch");
                        // A missing eventId becomes an empty string here and matches none of the
                        // branches below.
                        String eventId = temp.optString("eventId");
                        // Every branch follows the same rule: when the switch is on, eventValue is
                        // parsed, using the fallback string only if it is absent; when the switch
                        // is off, the current value stays. AD_0 and AD_12 are the only ids that
                        // are set to 0 when switched off.
                        if ("AD_0".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    // A non-numeric eventValue throws NumberFormatException, which
                                    // the inner catch absorbs, so AD_0 keeps its previous value.
                                    // An entry with "30" makes the rank and boss-result screens
                                    // pick the full video about 30 percent of the time.
                                    String optString = temp.optString("eventValue", "10");//小结算出现全屏视频概率开关
                                    AD_0 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // randomSuccessRate always returns false for 0. Those screens then
                                // always take the interstitial-1 branch instead of the full video.
                                AD_0 = 0;//小结算出现全屏视频概率开关 0为直接关闭
                            }
                        } else if ("AD_1".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//间隔出现插屏广告的概率 模板号AD_1
                                    AD_1 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_2".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "60");//间隔出现插页广告的间隔时间，单位秒
                                    // Value in seconds, used as the delay of the interval
                                    // runnable. It takes effect the next time the runnable is
                                    // posted.
                                    AD_2 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_3".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//主UI界面出现插屏广告概率
                                    AD_3 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_4".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//大结算时候出现插屏广告概率
                                    AD_4 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_5".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//商店界面获取道具出现插屏广告概率
                                    AD_5 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_6".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//道具补给、合成礼包等界面出现插屏广告概率
                                    AD_6 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_7".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    // Minimum gap in seconds between accepted showInterstitialAd2
                                    // calls. It is multiplied by 1000 at the check.
                                    String optString = temp.optString("eventValue", "5");//插屏广告2的最小间隔，单位秒
                                    AD_7 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_8".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//武器、Boss界面出现插屏广告概率
                                    AD_8 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_9".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//打开界面出现插屏广告概率
                                    AD_9 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_10".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "10");//每日任务、播放设置、胜负界面出现插屏广告概率
                                    AD_10 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_11".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    // Minimum gap in seconds between accepted showInterstitialAd3
                                    // calls.
                                    String optString = temp.optString("eventValue", "5");//插屏广告3的最小间隔
                                    AD_11 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if ("AD_12".equals(eventId)) {
                            if (eventSwitch) {
                                try {
                                    String optString = temp.optString("eventValue", "5");//退出游戏点击后弹出激励视频广告的概率
                                    // Chance, in percent, that the back key tries reward video 2
                                    // before exiting.
                                    AD_12 = Integer.parseInt(optString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // With 0, dispatchKeyEvent never rolls a reward video and always
                                // goes straight to exitGame.
                                AD_12 = 0;//退出游戏点击后弹出激励视频广告的概率 0为直接关闭
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String str) {
                // On failure only a log line is written, and all AD_* fields keep their defaults.
                Log.i(TAG, str);
            }
        });

        // The ads are created whether or not the custom data has arrived. That is fine because the
        // AD_* values are read only when events occur.
        initAd();
        login();
    }

    /**
     * 随机 成功率是 % ,例如50%, 则传入50
     *
     * @return 假设传入为50，则如果随机结果为1-50，那么返回true
     */
    static boolean randomSuccessRate(int successRate) {
        // Math.random() is in [0,1), so the roll covers 1 to 100. For a rate of 30, rolls 1–30
        // succeed and 31–100 fail, giving 30 percent.
        boolean success = false;
        // Rates of 0 or less, and rates above 100, skip the roll and return false. So 0 disables a
        // placement, and a value such as 150 also never fires.
        if (successRate > 0 && successRate <= 100) {
            int result = (int) (Math.random() * (100) + 1);
            Ut.logD("传入的成功概率是：" + successRate + ", 算是的结果为：" + result);
            if (successRate >= result) success = true;
        }
        return success;
    }

    /**
     * SDK初始化完成后，才可调用
     * 如果去请求服务器的自定义数据
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        // Thin pass-through that keeps SDK access static for callers that have an Activity but not
        // this class.
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    @Override
    public void onHandleInGame(String uiName, boolean isOpen) {
        // super runs first, then uiName picks at most one branch. Names that match no branch cause
        // no ad action here. A close event only matters where a branch handles isOpen false.
        super.onHandleInGame(uiName, isOpen);
        // "MainUI", "playerCtrl"
        if ("MainUI".equals(uiName)) {
            // Feed 2 is shown while MainUI is open. On top of that, AD_3 percent of the openings
            // try interstitial 4.
            if (isOpen) {
                setFeedShow2(true);
                //广告开关
                if (randomSuccessRate(AD_3)) {
                    //主UI界面出现插屏广告概率 模板号AD_3
                    GameMainActivity.showInterstitialAd4();
                }
            } else {
                setFeedShow2(false);
            }
        } else if ("playerCtrl".equals(uiName)) {
            if (isOpen) {
                // The banner follows the playerCtrl screen, and the interval timer runs only while
                // that screen is open.
                setBannerShow(true);
                // Removing first keeps repeated open events from stacking several self-reposting
                // runnables. The first tick then comes AD_2 seconds after the latest open, for
                // example 60 s.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, AD_2 * 1000L);//开关AD_2
            } else {
                // The timer is stopped before the banner is hidden, so no tick can fire an
                // interstitial after this close.
                handler.removeCallbacks(runnable);
                setBannerShow(false);
            }
        } else if ("DlgCheckIn".equals(uiName) || "DlgTurnTable".equals(uiName)) {
            //签到、转盘界面不展示广告
        } else if ("DlgSet".equals(uiName)) {//XSet 设置
            // While settings are open, feed 2 is swapped for feed 1, and the swap is undone on
            // close. The interstitial here has no probability roll; only isShowInter can block it.
            if (isOpen) {//XSet
                setFeedShow2(false);
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow2(true);
                setFeedShow(false);
            }
        } else if ("DlgDailyTask".equals(uiName)) {//XDailyTask 每日任务、
            if (isOpen) {
                //模板号AD_10
                if (randomSuccessRate(AD_10)) {
                    // Interstitial 3 is subject both to the AD_10 roll and to the AD_11 second gap
                    // inside showInterstitialAd3.
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgPlayerSet".equals(uiName)) {//播放设置界面、
            if (isOpen) {
                //模板号AD_10
                if (randomSuccessRate(AD_10)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgSRoad".equals(uiName)) {//商店界面出现插屏广告概率 模板号AD_9
            if (isOpen) {//商店界面
                //打开界面出现插屏广告概率
                if (randomSuccessRate(AD_9)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgHero".equals(uiName)) {//角色介绍界面、
            if (isOpen) {
                if (randomSuccessRate(AD_9)) {
                    //打开界面出现插屏广告概率
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgPropSupply".equals(uiName)) {//获取道具出现插屏广告模板号AD_6
            if (isOpen) {
                if (randomSuccessRate(AD_6)) {
                    // Interstitial 2 is also throttled by the AD_7 second gap, so back-to-back
                    // supply screens show at most one ad per gap.
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgHeroMerge".equals(uiName)) {//合成界面出现插屏广告概率 模板号AD_9
            if (isOpen) {
                if (randomSuccessRate(AD_9)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgMergeGift".equals(uiName)) {
            if (isOpen) {
                if (randomSuccessRate(AD_6)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgSupply".equals(uiName)) {
            if (isOpen) {
                if (randomSuccessRate(AD_5)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgSupplyEnergy".equals(uiName)) {
            if (isOpen) {
                if (randomSuccessRate(AD_5)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        }

        else if ("DlgWeapon".equals(uiName)) {
            if (isOpen) {
                if (randomSuccessRate(AD_8)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgCommonGet".equals(uiName)) {//获取层界面
            if (isOpen) {
                if (randomSuccessRate(AD_5)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgMoreGet".equals(uiName)) {
            if (isOpen) {
                if (randomSuccessRate(AD_6)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgMatch".equals(uiName)) {//开始匹配
            if (isOpen) {
                // Feed 1 is shown only while the match dialog is open.
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }

        } else if ("DlgPause".equals(uiName)) {
            if (isOpen) {//暂停界面
                // The pause screen always attempts interstitial 1, with no probability roll.
                setFeedShow(true);
                GameMainActivity.showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("DlgSettleBox".equals(uiName)) {
            if (isOpen) {
                //大结算时候出现插屏广告概率 模板号AD_4
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgSettleAward".equals(uiName)) {
            if (isOpen) {
                //大结算时候出现插屏广告概率 模板号AD_4
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgLose".equals(uiName) || "DlgWin".equals(uiName)) {
            if (isOpen) {//关卡结束 胜利界面
                if (randomSuccessRate(AD_10)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgGameRank".equals(uiName)) {
            if (isOpen) {
                // The banner is hidden on open and is not restored on close. It comes back only on
                // the next playerCtrl open.
                setBannerShow(false);
                setFeedShow(true);
                // With AD_0 = 10, about 10 percent of openings try the full video, which is
                // dropped within its 3 s guard, and the other 90 percent try interstitial 1.
                if (randomSuccessRate(AD_0)) {
                    showFullVideoAd();
                } else {
                    GameMainActivity.showInterstitialAd();
                }
            } else {
                setFeedShow(false);
            }
        } else if ("DlgMvp".equals(uiName)) {
            if (isOpen) {
                //大结算时候出现插屏广告概率 模板号AD_4
                if (randomSuccessRate(AD_4)) {
                    GameMainActivity.showInterstitialAd2();
                }
            }
        } else if ("DlgBoss".equals(uiName)) {
            if (isOpen) {//Boss关卡页
                if (randomSuccessRate(AD_8)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgBossResult".equals(uiName)) {
            if (isOpen) {//Boss关卡结果页
                // Same split as DlgGameRank, except that the banner is left as it is.
                setFeedShow(true);
                if (randomSuccessRate(AD_0)) {
                    showFullVideoAd();
                } else {
                    GameMainActivity.showInterstitialAd();
                }
            } else {
                setFeedShow(false);
            }
        } else if ("DlgWeaponPlus".equals(uiName)) {
            if (isOpen) {
                //出现插屏广告概率 模板号AD_8
                if (randomSuccessRate(AD_8)) {
                    GameMainActivity.showInterstitialAd3();
                }
            }
        } else if ("DlgLevelSelect".equals(uiName)) {
            if (isOpen) {//DlgLevelSelect 关卡选择
                // Banner 2 follows the level-select dialog.
                setBannerShow2(true);
            } else {
                setBannerShow2(false);
            }
        } else if ("DlgTry".equals(uiName)) {
            if (isOpen) {//DlgTry
                // Opening DlgTry hides banner 2, and its close event changes nothing.
                setBannerShow2(false);
            }
        }
    }

    /**
     * 设置feed广告是否显示
     *
     * @param show
     */
    public static void setFeedShow(boolean show) {
        // The desired state is stored before any ad check, so the feed listener's onAdReady can
        // apply it later. If feedAd is still null, only the flag changes. A show request on an ad
        // that is not ready calls loadFeedAd, and the visibility is set once the ad reports ready.
        mGameMainActivity.mFeedIsShow = show;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + show);
            if (show) {
                if (mGameMainActivity.feedAd != null) {
                    if (mGameMainActivity.feedAd.isReady()) {
                        mGameMainActivity.feedAd.setVisibility(true);
                    } else {
                        loadFeedAd();
                    }
                }
            } else {
                // Hiding needs no readiness check; visibility is simply turned off.
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    /**
     * 设置feed广告是否显示
     *
     * @param show
     */
    public static void setFeedShow2(boolean show) {
        // Same flow as setFeedShow, for feed 2. MainUI and DlgSet toggle this ad, and so does the
        // 45 s timer started when feed 2 is dismissed.
        mGameMainActivity.mFeedIsShow2 = show;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告2Visibility：" + show);
            if (show) {
                if (mGameMainActivity.feedAd2 != null) {
                    if (mGameMainActivity.feedAd2.isReady()) {
                        mGameMainActivity.feedAd2.setVisibility(true);
                    } else {
                        loadFeedAd2();
                    }
                }
            } else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    /**
     * 设置feed广告是否显示
     *
     * @param show
     */
    public static void setFeedShow3(boolean show) {
        // Same flow as setFeedShow, for feed 3, and it is re-applied from feed 3's onAdReady.
        mGameMainActivity.mFeedIsShow3 = show;
        if (mGameMainActivity.feedAd3 != null) {
            Log.i(TAG, "设置feed广告3Visibility：" + show);
            if (show) {
                if (mGameMainActivity.feedAd3 != null) {
                    if (mGameMainActivity.feedAd3.isReady()) {
                        mGameMainActivity.feedAd3.setVisibility(true);
                    } else {
                        loadFeedAd3();
                    }
                }
            } else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /**
     * 设置banner广告是否显示
     *
     * @param isShow
     */
    public static void setBannerShow(boolean isShow) {
        // Records the wish first. If the banner is not ready, loadBanner requests it, and the
        // listener's onAdReady then calls back here with the recorded flag.
        mGameMainActivity.mBannerIsShow = isShow;

        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    public static void setBannerShow2(boolean isShow) {
        // Same record-then-apply flow as setBannerShow, for banner 2.
        mGameMainActivity.mBannerIsShow2 = isShow;

        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd2.isReady()) {
                    mGameMainActivity.bannerAd2.setVisibility(true);
                } else {
                    loadBanner2();
                }
            } else {
                mGameMainActivity.bannerAd2.setVisibility(false);
            }
        }
    }

    /**
     * Each ad is created only when its field is null, so calling this again never replaces a live
     * ad or its listener. Interstitials, reward videos and the full video are preloaded with
     * loadAd right after creation and loaded again after each dismissal. Banners and feeds are not
     * preloaded here; they are requested through showAd from the set*Show methods. Each ad uses
     * one slot id string, and loadAd and showAd must pass the same one.
     */
    public void initAd() {
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Re-applies the last requested state. A show asked for before the banner was
                    // ready takes effect now, and a banner hidden in the meantime stays hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Clearing the flag stops a later onAdReady from bringing the dismissed banner
                    // back.
                    mBannerIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "banner2 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    // Same re-apply rule as banner 1, using mBannerIsShow2.
                    setBannerShow2(mBannerIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                    mBannerIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // isShowInter is shared by all four interstitials. While it is true, every
                    // showInterstitialAd* method returns at once, so only one interstitial is
                    // attempted at a time.
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial onAdFailed: " + hnAdError.toString());
                    // Cleared on failure so that a failed show does not block every later
                    // interstitial.
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Cleared before reloading so the next show request is not rejected. The
                    // reload lets the next request find a ready ad instead of only starting a
                    // load.
                    isShowInter = false;
                    // 加载插屏广告
                    if (interstitialAd != null) {
                        interstitialAd.loadAd("1000003086");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // 加载插屏广告
            interstitialAd.loadAd("1000003086");
        }

        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    // Sets the same shared flag as interstitial 1, so showing this ad also blocks
                    // interstitials 1, 3 and 4.
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + hnAdError.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    isShowInter = false;
                    // 加载插屏广告
                    if (interstitialAd2 != null) {
                        // Reloaded with the same slot id that showInterstitialAd2 passes to
                        // showAd.
                        interstitialAd2.loadAd("1000003345");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // 加载插屏广告
            interstitialAd2.loadAd("1000003345");
        }

        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial3 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial3 onAdFailed: " + hnAdError.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial3 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial3 onAdDismissed");
                    isShowInter = false;
                    // 加载插屏广告
                    if (interstitialAd3 != null) {
                        // Reloaded after dismissal, as with the other interstitials, so a later
                        // AD_11-gated show can find a ready ad.
                        interstitialAd3.loadAd("1000003344");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial3 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // 加载插屏广告
            interstitialAd3.loadAd("1000003344");
        }

        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial4 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "interstitial4 onAdFailed: " + hnAdError.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial4 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial4 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial4 onAdDismissed");
                    isShowInter = false;
                    // 加载插屏广告
                    if (interstitialAd4 != null) {
                        // Reloaded so the next interval tick or MainUI open can show it
                        // immediately.
                        interstitialAd4.loadAd("1000003343");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial4 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // 加载插屏广告
            interstitialAd4.loadAd("1000003343");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {

                // Tracks whether this viewing earned a reward. It is set in onAdReward and read
                // and reset in onAdDismissed.
                private boolean isReward;

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // 加载激励视频广告
                    if (rewardVideoAd != null) {
                        // The reload is started before the result is reported, so a caller that
                        // asks for another video right away may find it loading.
                        rewardVideoAd.loadAd("1000003085");
                    }
                    // onRewarded receives true only if onAdReward fired during this viewing. The
                    // reset on the next line keeps a later viewing closed without a reward from
                    // reporting true.
                    onRewarded(isReward);
                    isReward = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    isReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            // 加载激励视频广告
            rewardVideoAd.loadAd("1000003085");
        }

        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "rewardVideo2 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo2 onAdDismissed");
                    // 加载激励视频广告
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd("1000003347");
                    }

                    // After reward video 2 closes, the game always proceeds to the quit flow,
                    // rewarded or not, because onAdReward here only logs.
                    exitGame();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            // 加载激励视频广告
            rewardVideoAd2.loadAd("1000003347");
        }


        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // 加载全屏视频广告
                    if (fullVideoAd != null) {
                        // Reloaded so the next showFullVideoAd call after the 3 s guard can show
                        // at once.
                        fullVideoAd.loadAd("1000003080");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            // 加载全屏视频广告
            fullVideoAd.loadAd("1000003080");
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Re-applies mFeedIsShow, so a feed requested by a screen that has since
                    // closed is not shown.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed2 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                    // The click time is stored in the same field that the dismiss handler stamps.
                    feed2CloseCurTimeMs = System.currentTimeMillis();
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    // Clearing the flag first stops the onAdReady re-apply from showing the ad
                    // again at once.
                    mFeedIsShow2 = false;

                    feed2CloseCurTimeMs = System.currentTimeMillis();
                    // 关闭45秒后重新展示feed广告2
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setFeedShow2(true);
                        }
                    }, 45 * 1000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd3 == null) {
            feedAd3 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed3 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG, "feed3 onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed3 onAdReady");
                    setFeedShow3(mFeedIsShow3);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed3 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed3 onAdDismissed");
                    mFeedIsShow3 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed3 onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * 加载banner广告
     */
    public static void loadBanner() {
        // Despite its name, this calls showAd. setBannerShow calls it only when the banner is not
        // ready, and onAdReady later re-applies mBannerIsShow.
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000003082");
        }
    }

    /**
     * 加载banner广告
     */
    public static void loadBanner2() {
        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "展示banner2---->");
            mGameMainActivity.bannerAd2.showAd("1000003440");
        }
    }

    /**
     * 加载feed广告
     */
    public static void loadFeedAd() {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd != null) {
            // Called from setFeedShow when feed 1 is not ready. Visibility is settled afterwards
            // by the feed listener's onAdReady.
            mGameMainActivity.feedAd.showAd("1000003081");
        }
    }

    /**
     * 加载feed广告2
     */
    public static void loadFeedAd2() {
        Log.i(TAG, "加载feed广告2---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000003346");
        }
    }

    /**
     * 加载feed广告3
     */
    public static void loadFeedAd3() {
        Log.i(TAG, "加载feed广告3---->");
        if (mGameMainActivity.feedAd3 != null) {
            mGameMainActivity.feedAd3.showAd("");
        }
    }

    /**
     * 加载全屏视频广告
     */
    public static void loadFullVideoAd() {

        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            // Only preloads; nothing is shown until showFullVideoAd runs after the ad is ready.
            mGameMainActivity.fullVideoAd.loadAd("1000003080");
        }
    }

    /**
     * 展示全屏视频广告
     */
    public static void showFullVideoAd() {
        // A 3-second guard: 0 means never called. For example, a call at 10000 ms is accepted, one
        // at 12500 ms (2500 ≤ 3000) is dropped, and one at 13001 ms is accepted. The field is
        // static, so it spans activity instances.
        if (0 != mFullVideoTime) {
            long time = System.currentTimeMillis();
            if (time - mFullVideoTime <= 3000) {
                return;
            }
        }
        // 记录点击时间
        mFullVideoTime = System.currentTimeMillis();

        if (mGameMainActivity.fullVideoAd != null) {
            // 全屏视频广告是否已就绪
            if (mGameMainActivity.fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                mGameMainActivity.fullVideoAd.showAd("1000003080");
            } else {
                // A not-ready ad is only loaded, not shown afterwards. The next accepted call
                // after loading completes is the one that shows it.
                Log.i(TAG, "full video ad is not ready");
                // 加载全屏视频广告
                mGameMainActivity.fullVideoAd.loadAd("1000003080");
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000003085");
        }
    }

    /**
     * 加载激励视频2广告
     */
    public static void loadRewardVideoAd2() {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频2广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000003347");
        }
    }

    /**
     * 展示激励视频广告
     */
    public static boolean showRewardVideoAd() {
        // Same 3-second guard as the full video. A dropped call returns false and does not call
        // onRewarded. The method returns true only when showAd was issued, and the reward itself
        // is reported later from onAdDismissed.
        if (0 != mRewardVideoTime) {
            long time = System.currentTimeMillis();
            if (time - mRewardVideoTime <= 3000) {
                return false;
            }
        }
        // 记录点击时间
        mRewardVideoTime = System.currentTimeMillis();

        if (mGameMainActivity.rewardVideoAd != null) {
            // 激励视频广告是否已就绪
            if (mGameMainActivity.rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                mGameMainActivity.rewardVideoAd.showAd("1000003085");
                return true;
            } else {
                Log.i(TAG, "reward video ad is not ready");
                // 加载激励视频广告
                mGameMainActivity.rewardVideoAd.loadAd("1000003085");
                // When no ad is ready, the caller gets an immediate failed reward instead of
                // waiting. The load started above serves a later request.
                mGameMainActivity.onRewarded(false);

                // 使用 Handler 在主线程中执行 Toast
                Handler handler = new Handler(Looper.getMainLooper());
                // The toast is posted to the main looper, so it is shown on the UI thread even if
                // this method runs on another thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mGameMainActivity, "暂无广告，请稍等。", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return false;
    }

    /**
     * 展示激励视频广告2
     */
    public static boolean showRewardVideoAd2() {
        // Uses its own static time field, so it does not share the 3 s window with reward video 1.
        // A false return makes dispatchKeyEvent exit without a video.
        if (0 != mRewardVideoTime2) {
            long time = System.currentTimeMillis();
            if (time - mRewardVideoTime2 <= 3000) {
                return false;
            }
        }
        // 记录点击时间
        mRewardVideoTime2 = System.currentTimeMillis();

        if (mGameMainActivity.rewardVideoAd2 != null) {
            // 激励视频广告2是否已就绪
            if (mGameMainActivity.rewardVideoAd2.isReady()) {
                Log.i(TAG, "展示激励视频2广告...");
                mGameMainActivity.rewardVideoAd2.showAd("1000003347");
                return true;
            } else {
                Log.i(TAG, "reward video ad2 is not ready");
                // 加载激励视频广告2
                mGameMainActivity.rewardVideoAd2.loadAd("1000003347");
            }
        }
        return false;
    }


    /**
     * 加载插屏广告
     */
    public static void showInterstitialAd() {
        // Interstitial 1 has no time gap. Only the shared isShowInter flag limits it.
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd != null) {
            // 插屏广告是否已就绪
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000003086");
            } else {
                Log.i(TAG, "加载插屏---->");
                // 加载插屏广告
                mGameMainActivity.interstitialAd.loadAd("1000003086");
            }
        }
    }

    /**
     * 加载插屏广告2
     */
    public static void showInterstitialAd2() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        long curTimeMs = System.currentTimeMillis();
        // The gap is AD_7 seconds. With AD_7 = 5, a last stamp of 100000 ms and a current time of
        // 103000 ms, 3000 < 5000, so the call is dropped. An AD_7 of 0 or less lets every call
        // through.
        if (curTimeMs - mGameMainActivity.inter2ShowIntervalCurTimeMs < mGameMainActivity.AD_7 * 1000L) {
            return;
        }
        // Stamped before the readiness check, so a call that only triggers a load also starts a
        // new gap.
        mGameMainActivity.inter2ShowIntervalCurTimeMs = System.currentTimeMillis();

        if (mGameMainActivity.interstitialAd2 != null) {
            // 插屏广告2是否已就绪
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd("1000003345");
            } else {
                Log.i(TAG, "加载插屏2---->");
                // 加载插屏广告2
                mGameMainActivity.interstitialAd2.loadAd("1000003345");
            }
        }
    }

    /**
     * 加载插屏广告3
     */
    public static void showInterstitialAd3() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        long curTimeMs = System.currentTimeMillis();
        // Same gap rule as showInterstitialAd2, using AD_11 and its own timestamp, so the two gaps
        // run independently.
        if (curTimeMs - mGameMainActivity.inter3ShowIntervalCurTimeMs < mGameMainActivity.AD_11 * 1000L) {
            return;
        }
        mGameMainActivity.inter3ShowIntervalCurTimeMs = System.currentTimeMillis();

        if (mGameMainActivity.interstitialAd3 != null) {
            // 插屏广告3是否已就绪
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏3---->");
                mGameMainActivity.interstitialAd3.showAd("1000003344");
            } else {
                Log.i(TAG, "加载插屏3---->");
                // 加载插屏广告3
                mGameMainActivity.interstitialAd3.loadAd("1000003344");
            }
        }
    }

    /**
     * 加载插屏广告4
     */
    public static void showInterstitialAd4() {
        // No time gap here. Spacing for interstitial 4 comes from the AD_2 timer period and the
        // AD_3 roll on MainUI.
        if (mGameMainActivity.isShowInter) {
            return;
        }

        if (mGameMainActivity.interstitialAd4 != null) {
            // 插屏广告4是否已就绪
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏4---->");
                mGameMainActivity.interstitialAd4.showAd("1000003343");
            } else {
                Log.i(TAG, "加载插屏4---->");
                // 加载插屏广告4
                mGameMainActivity.interstitialAd4.loadAd("1000003343");
            }
        }
    }

    /**
     * 用户自定义支付通道
     */
    public static void pay() {
        // Builds a PayInfo from a time-based order id and a fixed pay code, then starts payment
        // with the main activity. Success and failure are only logged, and cancel does nothing.
        PayInfo payInfo = new PayInfo();
        //开发者服务器生成的唯一标识，该值将通过支付结果返回给开发者服务器
        String cpOrderId = getOrderIdByTime();
        payInfo.setCpOrderId(cpOrderId);
        //支付请求计费点编码
        String payCode = "test1";
        payInfo.setPayCode(payCode);
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "pay onFailure errMsg=" + s);
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 根据当前系统时间生成商户订单号(不同平台建议采取不同的订单规则,确保SDK下订单与cp下订单规则一致,不能重复)
     */
    public static String getOrderIdByTime() {
        // The pattern yields a 17-character timestamp, down to milliseconds, which is followed by
        // five random digits, giving 22 characters.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        // The remainder of nextInt() % 100000 lies between -99999 and 99999, so negating it cannot
        // overflow. For example, -42 becomes 42 and is formatted as "00042".
        int secure = new SecureRandom().nextInt() % 100000;
        if (secure < 0) secure = -secure;
        String prefix = dateFormat.format(new Date());
        return String.format("%s%05d", prefix, secure);
    }


    /**
     * 检测历史丢单（游戏客户端需要合理时机触发，不可误触）
     */
    public static void checkMissingOrders() {
        // The SDK reports any recovered order through the listener, and both outcomes are only
        // logged here.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String s) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + s);
            }
        });
    }

    /**
     * 登录函数调用
     */
    public static void login() {
        //请在启动后尽量尝试调用
        //只在游戏首次登录时调用即可
        //游戏若有游客模式需要显示。可以将弹窗或是按钮改为登录后关闭
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            /**
             * 登陆成功的回调
             * @param userInfo 成功状态下携带的用户信息
             *                 用户唯一性标识通过 userInfo.getUserId() 字段获取
             */
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // A null userInfo is ignored, and only the log line above is written.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    String id = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        id = userInfo.getUserId();
                    }
                    String name = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        name = userInfo.getUserName();
                    }
                }
            }

            /**
             * 登陆失败时的回调
             * @param msg 失败状态下返回的消息
             */
            @Override
            public void onFailure(String msg) {
                //不建议游戏在此处出现循环登录
                Log.i(TAG, "login onFailure errMsg=" + msg);
            }
        });
    }


    /**
     * 调用SDK提供的跳转函数
     */
    public static void jumpSpecialArea() {
        // Passes the current main activity to the SDK's jump call.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报用户游戏信息
     */
    public static void reportUserGameInfoData() {
        // Sends a fixed set of eight role and area keys in one report, and callers cannot pass
        // values.
        Map<String, String> gameInfoMap = new HashMap();
        //上报当前用户角色的角色Id
        gameInfoMap.put("roleId", "");
        //用户角色的角色名
        gameInfoMap.put("roleName", "");
        //用户角色的角色等级
        gameInfoMap.put("roleLevel", "");
        //用户角色的当前区id
        gameInfoMap.put("areaId", "");
        //用户角色的区名
        gameInfoMap.put("areaName", "");
        //用户角色的游戏章节编号
        gameInfoMap.put("chapter", "");
        //游戏达成战力
        gameInfoMap.put("combatValue", "");
        //玩家当前货币
        gameInfoMap.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, gameInfoMap);
    }

    public static void onEvent(String eventName) {
        // Forwards a bare event name to the SDK.
        HNCUnionSDK.onEvent(mGameMainActivity, eventName);
    }

    public static void onEventObject(String eventName) {
        Map<String, String> kvs = new HashMap();
        // Every event sent this way carries the same single pair "ss" = "1", whatever eventName
        // is.
        kvs.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventName, kvs);
    }

    public static void onEventValue(String eventName, int value) {
        HashMap<String, String> kvs = new HashMap();
        // Sends the numeric value with an empty attribute map.
        HNCUnionSDK.onEventValue(mGameMainActivity, eventName, kvs, value);
    }

    /**
     * 单机订阅产品游戏开始调用querySubscriptionStatus去查询用户订阅情况
     * 是否在订阅                   isSubsValid
     * 产品id                      payCode
     * 订阅时间 (即生效时间)          purchaseTime
     * 失效时间 (二次订阅可以延期)     expirationDate
     */
    public static void querySubscriptionStatus() {
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is skipped. Each entry's fields are read into locals inside the
                // loop, one entry per subscribed product.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        String payCode = info.getPayCode();
                        boolean isSubsValid = info.isSubsValid();
                        String purchaseTime = info.getPurchaseTime();
                        String expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // Only the error message is logged, and no retry is made.
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * 单机订阅产品游戏开始调用querySubscriptionRecords去查询用户订阅情况
     * 产品id                      payCode
     * 订阅时间 (即生效时间)          purchaseTime
     * 失效时间 (二次订阅可以延期)     expirationDate
     */
    public static void querySubscriptionRecords() {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // Same walk as querySubscriptionStatus, without the validity flag.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo info = list.get(i);
                        String payCode = info.getPayCode();
                        String purchaseTime = info.getPurchaseTime();
                        String expirationDate = info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 拦截返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the DOWN action of the back key is consumed. The UP action and all other keys
            // go to super, so default back handling never sees the press.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // 处理返回按钮被按下
                boolean needShowRewardVideoAd = randomSuccessRate(AD_12);

                if (needShowRewardVideoAd) {//开关+概率= 需要展示激视
                    boolean success = GameMainActivity.showRewardVideoAd2();//+能够展示成功
                    if (!success) {//不成功 直接走退出流程
                        // When the video was not shown, because of the 3 s guard or no ready ad,
                        // the game exits at once. When it was shown, exit happens from its
                        // onAdDismissed.
                        exitGame();
                    }
                } else {//不需要展示激视 直接走退出流程
                    exitGame();
                }
                // Returning true stops the framework from finishing the activity on its own, so
                // exitGame decides what happens.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void exitGame() {
        // This runs on every exit path, including after reward video 2 closes, and is subject to
        // the full video's 3 s guard and readiness.
        showFullVideoAd();

        Log.i(TAG, "调用退出接口---->");
        //游戏方点击退出点后走SDK的退出接口
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            /**
             * 退出游戏的回调
             */
            @Override
            public void onQuit() {
                //有返回后务必走游戏方定制的退出流程
                finish();
                // finish runs first so the activity is marked as finishing, and then this process
                // is killed.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            /**
             * 取消退出的回调
             */
            @Override
            public void onCancel() {
                //游戏方点击取消时的行为
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every lifecycle forwarder follows this order: SDK first, then each ad in one fixed
        // sequence. The null checks cover ads that initAd has not created.
        HNCUnionSDK.onStart(this);

        if (bannerAd != null) bannerAd.onStart();
        if (bannerAd2 != null) bannerAd2.onStart();
        if (interstitialAd != null) interstitialAd.onStart();
        if (interstitialAd2 != null) interstitialAd2.onStart();
        if (interstitialAd3 != null) interstitialAd3.onStart();
        if (interstitialAd4 != null) interstitialAd4.onStart();
        if (rewardVideoAd != null) rewardVideoAd.onStart();
        if (rewardVideoAd2 != null) rewardVideoAd2.onStart();
        if (fullVideoAd != null) fullVideoAd.onStart();
        if (feedAd != null) feedAd.onStart();
        if (feedAd2 != null) feedAd2.onStart();
        if (feedAd3 != null) feedAd3.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same forwarding order as onStart.
        HNCUnionSDK.onRestart(this);

        if (bannerAd != null) bannerAd.onRestart();
        if (bannerAd2 != null) bannerAd2.onRestart();
        if (interstitialAd != null) interstitialAd.onRestart();
        if (interstitialAd2 != null) interstitialAd2.onRestart();
        if (interstitialAd3 != null) interstitialAd3.onRestart();
        if (interstitialAd4 != null) interstitialAd4.onRestart();
        if (rewardVideoAd != null) rewardVideoAd.onRestart();
        if (rewardVideoAd2 != null) rewardVideoAd2.onRestart();
        if (fullVideoAd != null) fullVideoAd.onRestart();
        if (feedAd != null) feedAd.onRestart();
        if (feedAd2 != null) feedAd2.onRestart();
        if (feedAd3 != null) feedAd3.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same forwarding order, after super.onResume.
        HNCUnionSDK.onResume(this);

        if (bannerAd != null) bannerAd.onResume();
        if (bannerAd2 != null) bannerAd2.onResume();
        if (interstitialAd != null) interstitialAd.onResume();
        if (interstitialAd2 != null) interstitialAd2.onResume();
        if (interstitialAd3 != null) interstitialAd3.onResume();
        if (interstitialAd4 != null) interstitialAd4.onResume();
        if (rewardVideoAd != null) rewardVideoAd.onResume();
        if (rewardVideoAd2 != null) rewardVideoAd2.onResume();
        if (fullVideoAd != null) fullVideoAd.onResume();
        if (feedAd != null) feedAd.onResume();
        if (feedAd2 != null) feedAd2.onResume();
        if (feedAd3 != null) feedAd3.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same forwarding order, after super.onPause.
        HNCUnionSDK.onPause(this);

        if (bannerAd != null) bannerAd.onPause();
        if (bannerAd2 != null) bannerAd2.onPause();
        if (interstitialAd != null) interstitialAd.onPause();
        if (interstitialAd2 != null) interstitialAd2.onPause();
        if (interstitialAd3 != null) interstitialAd3.onPause();
        if (interstitialAd4 != null) interstitialAd4.onPause();
        if (rewardVideoAd != null) rewardVideoAd.onPause();
        if (rewardVideoAd2 != null) rewardVideoAd2.onPause();
        if (fullVideoAd != null) fullVideoAd.onPause();
        if (feedAd != null) feedAd.onPause();
        if (feedAd2 != null) feedAd2.onPause();
        if (feedAd3 != null) feedAd3.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same forwarding order, after super.onStop.
        HNCUnionSDK.onStop(this);

        if (bannerAd != null) bannerAd.onStop();
        if (bannerAd2 != null) bannerAd2.onStop();
        if (interstitialAd != null) interstitialAd.onStop();
        if (interstitialAd2 != null) interstitialAd2.onStop();
        if (interstitialAd3 != null) interstitialAd3.onStop();
        if (interstitialAd4 != null) interstitialAd4.onStop();
        if (rewardVideoAd != null) rewardVideoAd.onStop();
        if (rewardVideoAd2 != null) rewardVideoAd2.onStop();
        if (fullVideoAd != null) fullVideoAd.onStop();
        if (feedAd != null) feedAd.onStop();
        if (feedAd2 != null) feedAd2.onStop();
        if (feedAd3 != null) feedAd3.onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDK and the ads are shut down before super.onDestroy.
        HNCUnionSDK.onDestroy(this);

        if (bannerAd != null) bannerAd.onDestroy();
        if (bannerAd2 != null) bannerAd2.onDestroy();
        if (interstitialAd != null) interstitialAd.onDestroy();
        if (interstitialAd2 != null) interstitialAd2.onDestroy();
        if (interstitialAd3 != null) interstitialAd3.onDestroy();
        if (interstitialAd4 != null) interstitialAd4.onDestroy();
        if (rewardVideoAd != null) rewardVideoAd.onDestroy();
        if (rewardVideoAd2 != null) rewardVideoAd2.onDestroy();
        if (fullVideoAd != null) fullVideoAd.onDestroy();
        if (feedAd != null) feedAd.onDestroy();
        if (feedAd2 != null) feedAd2.onDestroy();
        if (feedAd3 != null) feedAd3.onDestroy();
        // Removes the interval runnable so it does not fire for a destroyed activity. The 45 s
        // feed-2 callback sits on a separate Handler and is not removed here.
        handler.removeCallbacks(runnable);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the SDK, then to every ad that exists.
        HNCUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) bannerAd.onNewIntent(intent);
        if (bannerAd2 != null) bannerAd2.onNewIntent(intent);
        if (interstitialAd != null) interstitialAd.onNewIntent(intent);
        if (interstitialAd2 != null) interstitialAd2.onNewIntent(intent);
        if (interstitialAd3 != null) interstitialAd3.onNewIntent(intent);
        if (interstitialAd4 != null) interstitialAd4.onNewIntent(intent);
        if (rewardVideoAd != null) rewardVideoAd.onNewIntent(intent);
        if (rewardVideoAd2 != null) rewardVideoAd2.onNewIntent(intent);
        if (fullVideoAd != null) fullVideoAd.onNewIntent(intent);
        if (feedAd != null) feedAd.onNewIntent(intent);
        if (feedAd2 != null) feedAd2.onNewIntent(intent);
        if (feedAd3 != null) feedAd3.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each ad writes into the same Bundle after super has saved the activity's own state.
        if (bannerAd != null) bannerAd.onSaveInstanceState(outState);
        if (bannerAd2 != null) bannerAd2.onSaveInstanceState(outState);
        if (interstitialAd != null) interstitialAd.onSaveInstanceState(outState);
        if (interstitialAd2 != null) interstitialAd2.onSaveInstanceState(outState);
        if (interstitialAd3 != null) interstitialAd3.onSaveInstanceState(outState);
        if (interstitialAd4 != null) interstitialAd4.onSaveInstanceState(outState);
        if (rewardVideoAd != null) rewardVideoAd.onSaveInstanceState(outState);
        if (rewardVideoAd2 != null) rewardVideoAd2.onSaveInstanceState(outState);
        if (fullVideoAd != null) fullVideoAd.onSaveInstanceState(outState);
        if (feedAd != null) feedAd.onSaveInstanceState(outState);
        if (feedAd2 != null) feedAd2.onSaveInstanceState(outState);
        if (feedAd3 != null) feedAd3.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The SDK hears of the configuration change before the ads do.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) bannerAd.onConfigurationChanged(newConfig);
        if (bannerAd2 != null) bannerAd2.onConfigurationChanged(newConfig);
        if (interstitialAd != null) interstitialAd.onConfigurationChanged(newConfig);
        if (interstitialAd2 != null) interstitialAd2.onConfigurationChanged(newConfig);
        if (interstitialAd3 != null) interstitialAd3.onConfigurationChanged(newConfig);
        if (interstitialAd4 != null) interstitialAd4.onConfigurationChanged(newConfig);
        if (rewardVideoAd != null) rewardVideoAd.onConfigurationChanged(newConfig);
        if (rewardVideoAd2 != null) rewardVideoAd2.onConfigurationChanged(newConfig);
        if (fullVideoAd != null) fullVideoAd.onConfigurationChanged(newConfig);
        if (feedAd != null) feedAd.onConfigurationChanged(newConfig);
        if (feedAd2 != null) feedAd2.onConfigurationChanged(newConfig);
        if (feedAd3 != null) feedAd3.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the SDK, not to the individual ads.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded only to the SDK.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public static String getMetaDataFromApplication(Context context, String key, final String defaultValue) {
        // Returns an empty string when context is null, key is empty, or the lookup throws.
        // Returns defaultValue when the key is missing or maps to an empty string. Otherwise
        // returns String.valueOf of the stored value, so numeric or boolean metadata comes back as
        // text, for example "7".
        String value = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (null != appInfo) {
                    Object rst = appInfo.metaData == null ? null : appInfo.metaData.get(key);
                    if (null == rst || (rst instanceof String && ((String) rst).isEmpty())) {
                        value = defaultValue;
                    } else {
                        value = String.valueOf(rst);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
