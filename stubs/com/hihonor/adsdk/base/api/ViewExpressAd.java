// Stand-in for the ad network SDK, an outside ad service that cannot be had here (see README).
package com.hihonor.adsdk.base.api;

import android.content.Context;
import android.view.View;

/** An ad shown as a view in the app's own container; the impression is reported when it is attached. */
public abstract class ViewExpressAd extends BaseExpressAd {
    private View view;

    protected ViewExpressAd(String posId) {
        super(posId);
    }

    protected abstract int color();

    protected abstract String label();

    public View getExpressAdView(Context context) {
        if (view == null) {
            view = createView(context, color(), label());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (adListener != null) adListener.onAdImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    @Override
    protected void close() {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        super.close();
    }
}
