/*
 * Holds the path of one uploaded picture as the server returns it; toString shows that path
 * wrapped in single quotes.
 */
package com.meltenex.mkdg.common.pv;

/**
 * photo/stores 上传后返回的一张图片
 */
public class UpLoadPictureBean {

    /** 图片地址 */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UpLoadPictureBean{path='" + path + "'}";
    }
}
