/*
 * A base for dialogs that size their window by orientation and screen class, and that keep that
 * size while they are shown. show() sizes the window and registers sizeCallbacks on the
 * application context, and dismiss() unregisters it again. Subclasses supply the centred width, in
 * dp, through getHorizontalWidth.
 */
package com.hihonor.gamecenter.fallback.core.dialog.business.base;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.Window;

import com.hihonor.gamecenter.fallback.core.dialog.DialogView;
import com.hihonor.gamecenter.fallback.core.display.util.DeviceFlags;
import com.hihonor.gamecenter.fallback.core.utils.DeviceUtils;

/**
 * A fallback dialog: full width at the bottom on a portrait phone, {@link #getHorizontalWidth()} dp
 * wide in the centre otherwise. While shown, a change of screen size calls onScreenSizeChanged.
 */
public abstract class BaseDialog extends Dialog implements DialogView {
    /**
     * One instance per dialog, so that unregistering in dismiss removes exactly what show
     * registered.
     */
    private final ComponentCallbacks sizeCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            onScreenSizeChanged();
        }

        // Required by ComponentCallbacks; low memory does not affect the width.
        @Override
        public void onLowMemory() {
        }
    };

    public BaseDialog(Context context) {
        super(context);
        // The layouts are whole custom views: no title strip above them.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract int getHorizontalWidth();

    protected abstract void setHorizontalWidth(int horizontalWidth);

    public Configuration getConfiguration() {
        return getContext().getResources().getConfiguration();
    }

    @Override
    public void show() {
        super.show();
        // The width is applied on every show, so a dialog shown again after a rotation gets the
        // current width.
        applyWidth();
        // Registered on the application context, which reports configuration changes whichever
        // activity the dialog sits over.
        getContext().getApplicationContext().registerComponentCallbacks(sizeCallbacks);
    }

    @Override
    public void dismiss() {
        // Unregistered first; otherwise the application would keep a reference to the dismissed
        // dialog and keep calling it.
        getContext().getApplicationContext().unregisterComponentCallbacks(sizeCallbacks);
        super.dismiss();
    }

    /** The screen's size changed while the dialog was shown: it takes the width for the new size. */
    public void onScreenSizeChanged() {
        applyWidth();
    }

    private void applyWidth() {
        Window window = getWindow();
        // Without a window there is nothing to size, and the call does nothing.
        if (window == null) return;
        // A landscape screen or a large-screen device gets the centred width, and only a portrait
        // phone fills the screen's width.
        boolean center = getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || DeviceUtils.INSTANCE.isLargeScreenDevice();
        // With getHorizontalWidth at 360 on a density 3 screen, the centred window is 1080 px
        // wide. The height always wraps the content.
        window.setLayout(center ? DeviceFlags.dpToPx(getHorizontalWidth()) : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
