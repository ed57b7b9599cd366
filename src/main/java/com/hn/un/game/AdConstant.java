/*
 * Collects, as public static final strings, the ad unit IDs by format: one splash, two banners,
 * four interstitials (the fourth for returns to the foreground), three feeds, two rewarded videos
 * and one full-screen video.
 */
package com.hn.un.game;

/*
 * 广告id 常量
 * */
public class AdConstant {
    // 开屏
    public static final String SPLASH_ID = "";
    public static final String BANNER_ID = "";
    public static final String BANNER_ID2 = "";

    // 插屏 普通
    public static final String INTERSTITIAL_ID = "";
    public static final String INTERSTITIAL_ID2 = "";
    public static final String INTERSTITIAL_ID3 = "";
    // 回到前台时展示
    public static final String INTERSTITIAL_ID4 = "";

    // 信息流
    public static final String FEED_ID = "";
    public static final String FEED_ID2 = "";
    public static final String FEED_ID3 = "";

    // 激励
    public static final String REWARDVIDEO_ID = "";
    public static final String REWARDVIDEO_ID2 = "";

    // 整款全屏
    public static final String FULLVIDEO_ID = "";

}
