/*
 * Sets up the Activity's status bar in one pass: chained setters store the color, dark-icon and
 * layout choices, and init() applies them to the window flags, the system UI visibility bits and
 * the status bar color. Dark icons use the light-status-bar flag on 6.0 and above; on older
 * systems the bar color is darkened toward black instead. Nothing changes on screen until init()
 * runs, and each with() call makes a fresh instance.
 */
package com.meltenex.mkdg.utils.imbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * 状态栏设置：颜色、深色字体、内容是否让出状态栏；链式设置后 init() 生效
 */
public class ImmersionBar {

    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    /** 不支持深色字体（6.0 以下）时，状态栏颜色向黑色混合的比例 */
    private float mDarkFontAlpha;
    private boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /**
     * @param darkFont 状态栏文字/图标是否用深色
     * @param alpha    系统不支持深色字体时，给状态栏颜色加深的比例（0~1）
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    /**
     * true：内容排在状态栏下方；false：内容延伸到状态栏后面
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        // A translucent status bar overrides the color set below, so it is cleared and system bar
        // background drawing is turned on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int color = mStatusBarColor;
        View decor = window.getDecorView();
        // Starts from the current bits so unrelated visibility flags survive.
        int flags = decor.getSystemUiVisibility();
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (mDarkFont) {
                // For example, alpha 0.2 moves each color channel 20% of the way toward black.
                color = ColorUtils.blendARGB(color, Color.BLACK, mDarkFontAlpha);
            }
        }
        if (mFitsSystemWindows) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // These layout flags let the content draw behind the status bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(color);

        // 已有布局时让根布局按状态栏留出空间
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // Only the first child of the content view is updated, and only once setContentView
            // has already run.
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
    }
}
