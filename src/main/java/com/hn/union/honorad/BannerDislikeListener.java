/*
 * Handles a banner's dislike menu and keeps the load listener it came from; the item click, show
 * and cancel handlers are all native and are registered when the class loads.
 */
package com.hn.union.honorad;

import android.view.View;

import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.yyt.shield.runtime.honor.natives.loader.NativeRegistrar;

public class BannerDislikeListener implements DislikeItemClickListener {
    public final BannerLoadListener outer;

    static {
        NativeRegistrar.register(39);
    }

    public BannerDislikeListener(BannerLoadListener listener) {
        this.outer = listener;
    }

    @Override
    public native void onFeedItemClick(int i, DislikeInfo dislikeInfo, View view);

    @Override
    public native void onShow();

    @Override
    public native void onCancel();
}
