/*
 * Caps the scroll view's height and passes its scroll position, edge hits and finger lifts to one
 * listener. adjustMaxHeight computes the cap from the current screen height. The cap takes effect
 * only after setMeasureMaxHeight(true), when onMeasure turns it into an AT_MOST limit. Without the
 * flag, or with a cap of 0, the view measures as a plain ScrollView.
 */
package com.hihonor.gamecenter.fallback.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.hihonor.gamecenter.fallback.core.display.util.DeviceFlags;
import com.hihonor.gamecenter.fallback.core.utils.DialogStyleUtil;

/**
 * A scroll view no taller than its share of the screen (four fifths in a centred dialog, three
 * fifths at the bottom) less the height of the dialog's other parts; it tells its listener how it
 * scrolls.
 */
public class MaxHeightScrollView extends ScrollView {
    public interface OnScrollListener {
        void onScrolled(int scrollY);

        void onScrollEnd();

        /** Reached an edge: the top (true) or the bottom (false). */
        void onScrollChanged(boolean isTop);
    }

    private boolean measureMaxHeight;
    private int maxHeight;
    private OnScrollListener listener;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureMaxHeight(boolean measure) {
        this.measureMaxHeight = measure;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /** Sets the max height for a centred or bottom dialog whose other parts take {@code otherHeightDp}. */
    public void adjustMaxHeight(boolean center, int otherHeightDp) {
        int screen = DialogStyleUtil.getScreenHeight(getResources());
        // For example, a 2400 px screen in a centred dialog allows 1920 px, and if the other parts
        // come to 300 px the cap is 1620. When the other parts exceed the share, the cap clamps to
        // 0, which onMeasure treats as no cap.
        maxHeight = Math.max(0, (center ? screen * 4 / 5 : screen * 3 / 5) - DeviceFlags.dpToPx(otherHeightDp));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureMaxHeight && maxHeight > 0) {
            // AT_MOST lets short content stay shorter than the cap.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScrolled(t);
        // At scroll 0 the top wins, even when the view cannot scroll further down. Positions
        // between the edges report only onScrolled.
        if (t == 0) {
            listener.onScrollChanged(true);
        } else if (!canScrollVertically(1)) {
            listener.onScrollChanged(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Fires on every lift or cancel, whether or not the touch scrolled, and before any
            // fling has stopped.
            listener.onScrollEnd();
        }
        return handled;
    }
}
