package com.meltenex.mkdg.net.response;

/**
 * <p>描述：通用的空数据对象</p>
 */
public class CommonEmptyData {
}
