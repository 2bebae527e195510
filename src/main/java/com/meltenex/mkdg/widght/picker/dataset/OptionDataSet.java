package com.meltenex.mkdg.widght.picker.dataset;

import java.util.List;

/**
 * 选项选择器的一条数据
 */
public interface OptionDataSet {

    /**
     * 显示在滚轮上的文字
     */
    CharSequence getCharSequence();

    /**
     * 选项的值
     */
    String getValue();

    /**
     * 下一级选项, 没有下一级时返回 null
     */
    List<? extends OptionDataSet> getSubs();
}
