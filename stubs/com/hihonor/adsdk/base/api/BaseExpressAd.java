// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.adsdk.base.callback.AdListener;

/**
 * A placeholder ad for one position: a plain coloured box with its label and a close control.
 * Banner and feed ads give it as a view; the full-screen ads show it in a dialog.
 */
public abstract class BaseExpressAd {
    public static final String CLOSE = "关闭";

    protected final String posId;
    protected AdListener adListener;
    protected Dialog dialog;

    protected BaseExpressAd(String posId) {
        this.posId = posId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** The ad's view: a click on it is an ad click, the close control closes it. */
    protected View createView(Context context, int color, String label) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(label + " " + posId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setOnClickListener(v -> {
            if (adListener != null) adListener.onAdClicked();
        });
        TextView close = new TextView(context);
        close.setText(CLOSE);
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(v -> close());
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    /** Shows the ad over the screen; the impression is reported once the dialog is up. */
    protected void showFullScreen(Context context, int color, String label) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(createView(context, color, label));
        dialog.setCancelable(false);
        dialog.show();
        if (adListener != null) adListener.onAdImpression();
    }

    protected void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (adListener != null) adListener.onAdClosed();
    }
}
