/*
 * A TextView that, like RoundLinearLayout, creates one RoundViewDelegate when it is constructed.
 * That delegate replaces the view's background, and getDelegate() always returns it.
 */
package com.meltenex.mkdg.widght.round;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角背景的 TextView, 背景色/描边通过 getDelegate() 设置
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate mDelegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RoundViewDelegate(this);
    }

    public RoundViewDelegate getDelegate() {
        return mDelegate;
    }
}
