/*
 * Supplies PictureSelector with image loading done by Glide, using one shared instance from
 * createGlideEngine. Every method first checks canLoad, so requests for a finishing or destroyed
 * Activity, or for a null context, are skipped without error. Pause and resume act on the same
 * Glide request manager, obtained from the context, that the loads use.
 */
package com.meltenex.mkdg.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * Creation is lazy and synchronized, so concurrent first calls still get a single instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (sInstance == null) {
            sInstance = new GlideEngine();
        }
        return sInstance;
    }

    /**
     * 大图预览
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 指定尺寸加载
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!canLoad(context)) {
            return;
        }
        // override fixes the decode size to the given width and height in pixels instead of using
        // the ImageView's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // The bitmap is decoded at 180 by 180 scaled by 0.5, so about 90 by 90 pixels. It is then
        // center-cropped and given corners of radius 8 pixels, in that order.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 选择列表的缩略图
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // Grid thumbnails are decoded at 200 by 200 and center-cropped, with the PictureSelector
        // placeholder shown until the image is ready.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume are skipped for a closing activity, just like the loads.
        if (canLoad(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).resumeRequests();
        }
    }

    /** 界面已关闭时 Glide.with 会抛异常 */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed is checked too, because an activity can be destroyed without finishing,
            // for example on a configuration change.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any non-Activity context, such as the application context, is accepted as long as it is
        // not null.
        return context != null;
    }
}
