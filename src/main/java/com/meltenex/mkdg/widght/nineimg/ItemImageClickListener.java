package com.meltenex.mkdg.widght.nineimg;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片点击监听
 */
public interface ItemImageClickListener<T> {

    /**
     * @param index 被点击图片在 list 中的位置
     * @param list  九宫格当前的全部数据
     */
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
