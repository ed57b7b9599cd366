package com.hn.union.honorad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.base.api.banner.BannerAdLoadListener;
import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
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
    public final BannerAdLoadListener loadListener = new BannerAdLoadListener() {
        static {
            NativeRegistrar.register(30);
        }
        @Override
        public native void onLoadSuccess(BannerExpressAd ad);

        @Override
        public native void onFailed(String code, String message);
    };
    public static boolean isBannerShown;

    static {
        NativeRegistrar.register(6);
        bannerTag = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
        bannerName = StringDecoder.O000O0O00OO0O0OOO0O(new byte[]{}, new byte[]{});
    }

    public native ViewGroup.LayoutParams O000O0O00OO0O0OOO0O(ViewGroup container, JSONObject extra);

    @Override
    public native void load(Activity activity, ViewGroup container, String posId, JSONObject extra, IHNAdListener listener);

    @Override
    public native void setVisibility(boolean visible);

    @Override
    public native void show(Activity activity, ViewGroup container, String posId, JSONObject extra, IHNAdListener listener);

    public final native void O000O0O00OO0OO0OOO0();

    public final native ViewGroup O000O0O00OO0OO0OO0O();

    public final native void obtainAd();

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
        banner.O000O0O00OO0OO0OOO0();
    }
}
