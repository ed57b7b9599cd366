/*
 * Holds the views of one picture-template feed item, which are looked up by id once in the
 * constructor. The container and text views are exposed through static accessors. Binding an
 * AdModel is native, and the nested DislikeClickListener keeps the holder and a view for its
 * native dislike callbacks.
 */
package com.veldevio.ytr.qq.cx.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hn.union.honorad.R;
import com.veldevio.ytr.qq.cx.model.AdModel;
import com.yyt.if_.do_.Eks.Fnni.MGzJrG.QarMod;

public class PicTempViewHolder {

    static {
        QarMod.int_(38);
    }

    public View itemView;
    public final FrameLayout container;
    public final TextView text;

    public PicTempViewHolder(View view) {
        this.itemView = view;
        // findViewById returns null when the id is absent from this view's hierarchy, so container
        // and text may be null.
        container = view.findViewById(R.id.pic_temp_container_view);
        text = view.findViewById(R.id.pic_temp_text);
    }

    /**
     * This static accessor throws NullPointerException when given a null holder.
     */
    public static FrameLayout getContainer(PicTempViewHolder holder) {
        return holder.container;
    }

    public static TextView getText(PicTempViewHolder holder) {
        return holder.text;
    }

    public native void O000O0O00OO0O0OOO0O(AdModel model);

    public static class DislikeClickListener implements DislikeItemClickListener {

        public final PicTempViewHolder holder;

        public final View view;

        static {
            QarMod.int_(14);
        }

        public DislikeClickListener(PicTempViewHolder holder, View view) {
            this.holder = holder;
            this.view = view;
        }

        @Override
        public native void onShow();

        @Override
        public native void onCancel();

        @Override
        public native void onFeedItemClick(int type_description, DislikeInfo filterWord, View view);

    }


}
