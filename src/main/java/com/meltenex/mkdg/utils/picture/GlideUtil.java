/*
 * Wraps Glide loads into an ImageView with shared options. Each method builds a RequestOptions
 * with a placeholder and an error image, keeps the memory cache on and stores only the decoded
 * resource on disk. It then starts the load tied to the given context. String loads fall back to a
 * default or caller-chosen resource, while Uri loads also decode to fixed target dimensions.
 */
package com.meltenex.mkdg.utils.picture;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.utils.str.StringUtils;

public class GlideUtil {

    /**
     * 加载网络链接图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void showImgImageView(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_d_default)
                .error(R.mipmap.ic_d_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The same resource is both placeholder and error image, so a failed load leaves the
        // default picture showing rather than an empty view.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载资源图片
     *
     * @param context
     * @param url 图片资源id
     * @param imageView
     */
    public static void showImgImageViewRes(Context context, int url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_d_default)
                .error(R.mipmap.ic_d_default)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Here url is a drawable resource id, so Glide decodes from the app's resources rather
        // than fetching a link.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载网络链接图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param imgRes
     */
    public static void showImgImageView(Context context, String url, ImageView imageView, int imgRes) {
        RequestOptions options = new RequestOptions()
                .placeholder(imgRes)
                .error(imgRes)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载网络链接图片，链接为空时显示默认图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param imgRes
     */
    public static void showImgImageViewNotNull(Context context, String url, ImageView imageView, int imgRes) {
        // When isNotBlank rejects url, Glide is skipped and imgRes is set straight on the view.
        if (StringUtils.isNotBlank(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(imgRes)
                    .error(imgRes)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context).load(url).apply(options).into(imageView);
        }else {
            imageView.setImageResource(imgRes);
        }
    }


    /**
     * 加载本地图片
     *
     * @param context
     * @param uri
     * @param sizeC
     * @param imageView
     */
    public static void showImgImageView(Context context, Uri uri, int sizeC, ImageView imageView) {
        // dontAnimate drops the crossfade. override asks Glide for a sizeC by sizeC target instead
        // of measuring the view, so 200 gives a 200x200 target.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.mipmap.ic_v_default)
                .override(sizeC, sizeC)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.ic_v_default);
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param uri
     * @param width
     * @param height
     * @param imageView
     */
    public static void showImgImageView(Context context, Uri uri, int width, int height, ImageView imageView) {
        // The view's current drawable serves as placeholder, so the previous picture stays visible
        // while the new Uri loads at the width by height target.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(imageView.getDrawable())
                .override(width, height)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.mipmap.ic_v_default);
        Glide.with(context).load(uri).apply(options).into(imageView);
    }

}
