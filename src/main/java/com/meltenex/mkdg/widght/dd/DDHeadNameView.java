/*
 * Shows an avatar either as a circle-cropped image loaded with Glide from a URL or, without one,
 * as up to the last two characters of a name on a coloured oval, switching which of its two
 * stacked children is visible. setNameImgRes shows a local drawable instead, and onSizeChanged
 * scales the name text to the view's size.
 */
package com.meltenex.mkdg.widght.dd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 头像控件: 有头像地址时显示圆形头像, 没有时在彩色圆底上显示名字的最后两个字
 */
public class DDHeadNameView extends FrameLayout {

    // 圆底颜色, 按名字固定取一个, 同一个人每次颜色相同
    private static final int[] COLORS = {
            Color.parseColor("#1E8AE8"), Color.parseColor("#07D2FD"), Color.parseColor("#FF9F40"),
            Color.parseColor("#4CB050"), Color.parseColor("#9575CD"), Color.parseColor("#F06292")
    };

    private ImageView mIvHead;
    private TextView mTvName;

    public DDHeadNameView(Context context) {
        this(context, null);
    }

    public DDHeadNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIvHead = new ImageView(context);
        mIvHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvHead, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvName = new TextView(context);
        mTvName.setGravity(Gravity.CENTER);
        mTvName.setTextColor(Color.WHITE);
        mTvName.setMaxLines(1);
        addView(mTvName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param name  名字, 没有头像时显示它的最后两个字
     * @param photo 头像地址, 为空时显示名字
     */
    public void setNameOrImg(String name, String photo) {
        // A URL made only of spaces counts as missing, so it falls through to showing the name.
        if (photo != null && !TextUtils.isEmpty(photo.trim())) {
            mTvName.setVisibility(View.GONE);
            mIvHead.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(photo).apply(RequestOptions.circleCropTransform()).into(mIvHead);
            return;
        }
        String text = name == null ? "" : name.trim();
        if (text.length() > 2) {
            // Keeps the last two characters, so a three-character name shows its last two; shorter
            // names are shown whole.
            text = text.substring(text.length() - 2);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The colour comes from the hash of the displayed text, not the full name, so names ending
        // in the same two characters share a colour. abs is needed because % of a negative hash is
        // negative; the result is an index from 0 to 5. An empty or null name hashes to 0 and gets
        // the first colour.
        circle.setColor(COLORS[Math.abs(text.hashCode() % COLORS.length)]);
        mTvName.setBackground(circle);
        mTvName.setText(text);
        mTvName.setVisibility(View.VISIBLE);
        mIvHead.setVisibility(View.GONE);
    }

    /**
     * 显示一张本地图片代替头像, 如 "查看全部" 的群组图标
     */
    public void setNameImgRes(int resId) {
        mTvName.setVisibility(View.GONE);
        mIvHead.setVisibility(View.VISIBLE);
        // Clears any Glide request on the view first, so an earlier load that finishes later
        // cannot replace the resource image.
        Glide.with(getContext()).clear(mIvHead);
        mIvHead.setImageResource(resId);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Text size is a third of the smaller side, so 48px gives 16px text; it follows the
        // laid-out size rather than a fixed sp value.
        super.onSizeChanged(w, h, oldw, oldh);
        // 两个字占宽度的一半左右
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) / 3f);
    }
}
