/*
 * Wraps one inflated feed-ad view: findViewById searches only that view's tree, and each subclass
 * fills its views from a PictureTextExpressAd through its abstract method.
 */
package com.veldevio.ytr.qq.cx.feed;

import android.view.View;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

/** Holds the views of one feed ad layout. */
public abstract class AdViewHolderBase {
    public final View itemView;

    public AdViewHolderBase(View view) {
        this.itemView = view;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public abstract void O000O0O00OO0O0OOO0O(PictureTextExpressAd ad);
}
