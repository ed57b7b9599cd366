/*
 * Ties a Feed owner to the dislike menu's show, item-click and cancel callbacks. All three
 * callbacks are declared native.
 */
package com.hn.union.honorad;

import android.view.View;

import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class FeedDislikeListener implements DislikeItemClickListener {

    public final Feed owner;

    public FeedDislikeListener(Feed o) {
        this.owner = o;
    }

    @Override
    public native void onShow();

    @Override
    public native void onFeedItemClick(int position, DislikeInfo dislikeInfo, View view);

    @Override
    public native void onCancel();

    static {QarMod.int_(1);}
}
