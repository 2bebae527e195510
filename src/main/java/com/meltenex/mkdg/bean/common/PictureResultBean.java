package com.meltenex.mkdg.bean.common;

/**
 * One uploaded picture; path is the stored picture's URL.
 */
public class PictureResultBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
