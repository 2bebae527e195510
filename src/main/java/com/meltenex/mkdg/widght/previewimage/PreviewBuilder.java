/*
 * Collects preview options into an Intent aimed at ImagePreviewActivity, using the package-private
 * KEY_ constants that the activity reads back, and start() launches it from the given Activity.
 * Each setter returns the builder for chaining. Options never set fall back to the activity's
 * defaults: page 0, all flags false and the Number indicator.
 */
package com.meltenex.mkdg.widght.previewimage;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的参数构建, start() 打开 ImagePreviewActivity
 */
public class PreviewBuilder {

    /**
     * 页码指示: Number 显示 "2/5", Dot 显示圆点
     */
    public enum IndicatorType {
        Number, Dot
    }

    static final String KEY_IMAGES = "preview_images";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_SINGLE_FLING = "preview_single_fling";
    static final String KEY_DRAG = "preview_drag";
    static final String KEY_LOAD_PICTURE = "preview_load_picture";
    static final String KEY_TYPE = "preview_type";

    private final Activity mActivity;
    private final Intent mIntent;

    private PreviewBuilder(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, ImagePreviewActivity.class);
    }

    public static PreviewBuilder from(Activity activity) {
        return new PreviewBuilder(activity);
    }

    /**
     * 要预览的图片地址 (网络地址或本地路径)
     */
    public PreviewBuilder setStringImgs(List<String> imgs) {
        // The list is copied into a new ArrayList because this extra takes one; null becomes an
        // empty list.
        mIntent.putStringArrayListExtra(KEY_IMAGES, imgs == null ? new ArrayList<String>() : new ArrayList<>(imgs));
        return this;
    }

    /**
     * 打开时显示第几张
     */
    public PreviewBuilder setCurrentIndex(int index) {
        // Out-of-range indexes are clamped by the activity.
        mIntent.putExtra(KEY_INDEX, index);
        return this;
    }

    /**
     * 是否点击图片即关闭预览
     */
    public PreviewBuilder setSingleFling(boolean singleFling) {
        mIntent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /**
     * 是否可以上下拖动图片关闭预览
     */
    public PreviewBuilder setDrag(boolean drag) {
        mIntent.putExtra(KEY_DRAG, drag);
        return this;
    }

    /**
     * 是否显示保存图片按钮
     */
    public PreviewBuilder setLoadPicture(boolean loadPicture) {
        mIntent.putExtra(KEY_LOAD_PICTURE, loadPicture);
        return this;
    }

    public PreviewBuilder setType(IndicatorType type) {
        // The enum is stored as a Serializable extra and read back with getSerializableExtra.
        mIntent.putExtra(KEY_TYPE, type);
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
    }
}
