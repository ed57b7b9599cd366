/*
 * A feed view holder for three-picture ads. After the base constructor runs, it finds the picture
 * row layout and three image views by id. It then binds a PictureTextExpressAd in a native
 * override. The first image uses the same ad_image id that SingleImageHolder looks up.
 */
package com.veldevio.ytr.qq.cx.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hn.union.honorad.R;
import com.veldevio.ytr.qq.cx.core.StringDecoder;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class ThreePicHolder extends AdViewHolderBase {
    public static final String TEXT;

    static {
        QarMod.int_(11);
        TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public LinearLayout threePicLayout;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;

    public ThreePicHolder(View view) {
        super(view);
        // These fields are not final, so they can be reassigned after construction. Each cast
        // throws ClassCastException when the view found has a different type.
        threePicLayout = (LinearLayout) findViewById(R.id.ad_three_picture_layout);
        image1 = (ImageView) findViewById(R.id.ad_image);
        image2 = (ImageView) findViewById(R.id.ad_image2);
        image3 = (ImageView) findViewById(R.id.ad_image3);
    }

    /**
     * This method is native, so binding the ad's pictures to the three image views is not done in
     * Java.
     */
    @Override
    public native void O000O0O00OO0O0OOO0O(PictureTextExpressAd mediationShowAd);

}
