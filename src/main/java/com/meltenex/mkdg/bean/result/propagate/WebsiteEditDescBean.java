/*
 * Holds the page text and a list of image addresses. The list getter never returns null: it
 * creates and keeps an empty ArrayList when none was set, so images added through it stay with
 * this object.
 */
package com.meltenex.mkdg.bean.result.propagate;

import java.util.ArrayList;
import java.util.List;

/**
 * The school description page of the mini-site: text and pictures.
 */
public class WebsiteEditDescBean {

    private String content;
    private List<String> images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
