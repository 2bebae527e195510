package com.meltenex.mkdg.widght.brvah.entity;

/**
 * 多布局条目: getItemType() 决定条目使用 addItemType 注册的哪个布局
 */
public interface MultiItemEntity {

    int getItemType();
}
