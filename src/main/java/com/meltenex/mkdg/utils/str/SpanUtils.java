/*
 * Builds styled text segment by segment. Each append() first applies the pending color and size to
 * the previous segment, then opens a new segment at the builder's end. Styles set after an append
 * belong to that segment. create() applies the last pending styles and then puts the text into the
 * TextView.
 */
package com.meltenex.mkdg.utils.str;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 拼接带样式的文字：颜色、字号作用于最近一次 append 的那段文字，create() 时写入 TextView
 */
public class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Start offset of the segment still waiting for its styles, or -1 when there is none.
     */
    private int mStart = -1;
    private int mForegroundColor;
    private boolean mHasForegroundColor;
    /** 像素，-1 表示不设置 */
    private int mFontSize = -1;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        applyLast();
        mStart = mBuilder.length();
        // A null segment is appended as empty text. applyLast then gives it no spans, because its
        // start equals the builder's length.
        mBuilder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        mHasForegroundColor = true;
        return this;
    }

    /**
     * @param size 字号，单位 px
     */
    public SpanUtils setFontSize(int size) {
        mFontSize = size;
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void applyLast() {
        // Example: append("ab"), setForegroundColor(red), append("c") gives a red span over
        // offsets 0 to 2 only. "c" starts unstyled.
        if (mStart >= 0 && mStart < mBuilder.length()) {
            int end = mBuilder.length();
            if (mHasForegroundColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mFontSize > 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Styles reset after every segment, so each append needs its own color and size calls. A
        // style set before the first append is dropped, because no segment is open yet.
        mStart = -1;
        mHasForegroundColor = false;
        mFontSize = -1;
    }
}
