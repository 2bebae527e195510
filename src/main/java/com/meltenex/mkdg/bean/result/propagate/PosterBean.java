/*
 * Holds a poster's title, image address and download count as text fields with paired getters and
 * setters. The count is a string, so it shows as given but needs parsing before any arithmetic,
 * and it is null until set.
 */
package com.meltenex.mkdg.bean.result.propagate;

/**
 * A promotion poster.
 */
public class PosterBean {

    private String title;
    private String image_url;
    private String download_number;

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

    public String getDownload_number() {
        return download_number;
    }

    public void setDownload_number(String download_number) {
        this.download_number = download_number;
    }
}
