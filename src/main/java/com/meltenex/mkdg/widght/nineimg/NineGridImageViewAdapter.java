/*
 * Called by NineGridImageView.setImagesData once per shown item, with that cell's ImageView and
 * its data.
 */
package com.meltenex.mkdg.widght.nineimg;

import android.content.Context;
import android.widget.ImageView;

/**
 * 九宫格图片适配器, 负责把一条数据显示到格子里的 ImageView 上
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);
}
