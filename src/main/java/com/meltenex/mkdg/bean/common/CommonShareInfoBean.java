/*
 * Holds a share card's title, picture URL, link and summary text, each a plain string with no
 * checks, so any of them may be null until set.
 */
package com.meltenex.mkdg.bean.common;

/**
 * Share card for an article, notice or mini-site (title, picture, link and summary).
 */
public class CommonShareInfoBean {

    private String title;
    private String image_url;
    private String url;
    private String describe;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
