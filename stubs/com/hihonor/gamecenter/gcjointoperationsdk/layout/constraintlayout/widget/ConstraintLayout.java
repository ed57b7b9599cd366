// Stand-in for a bundled copy of a layout library that no registry here serves (see README): it
// lays its children out as a plain FrameLayout does.
package com.hihonor.gamecenter.gcjointoperationsdk.layout.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * ConstraintLayout places each child by its constraints; this one ignores them.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
