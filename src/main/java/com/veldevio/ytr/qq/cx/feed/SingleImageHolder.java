/*
 * A feed view holder for single-image ads. On top of AdViewHolderBase, it looks up the ad_image
 * view and binds a PictureTextExpressAd in a native override.
 */
package com.veldevio.ytr.qq.cx.feed;

import android.view.View;
import android.widget.ImageView;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hn.union.honorad.R;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class SingleImageHolder extends AdViewHolderBase {
    public static final String TEXT;

    static {
        QarMod.int_(17);
        TEXT = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public final ImageView adImage;

    public SingleImageHolder(View view) {
        super(view);
        // The cast throws ClassCastException if the view with id ad_image is not an ImageView.
        adImage = (ImageView) findViewById(R.id.ad_image);
    }

    @Override
    public native void O000O0O00OO0O0OOO0O(PictureTextExpressAd ad);

}
