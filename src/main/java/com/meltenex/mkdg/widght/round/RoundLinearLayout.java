/*
 * A LinearLayout whose background is drawn by a RoundViewDelegate built in the constructor.
 * Callers change its fill and stroke colors through getDelegate(), which returns that same
 * delegate every time.
 */
package com.meltenex.mkdg.widght.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角背景的 LinearLayout
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate mDelegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }
}
