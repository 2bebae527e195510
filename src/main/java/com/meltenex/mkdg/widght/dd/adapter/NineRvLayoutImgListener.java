package com.meltenex.mkdg.widght.dd.adapter;

import java.util.List;

/**
 * 图片九宫格点击监听
 */
public interface NineRvLayoutImgListener {

    /**
     * @param position   被点击图片的位置
     * @param stringList 九宫格当前的全部图片地址
     */
    void itemClick(int position, List<String> stringList);
}
