/*
 * Holds one template choice as an id, a title and a preview image address, all text with paired
 * getters and setters; the id is a string, so compare ids with equals rather than ==.
 */
package com.meltenex.mkdg.bean.result.propagate;

/**
 * A mini-site template.
 */
public class WebsiteTemplateBean {

    private String id;
    private String title;
    private String image_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
}
