/*
 * Holds one home page banner: its id, name, picture address and the address it links to.
 */
package com.meltenex.mkdg.bean.result.home;

/**
 * A banner picture on the home page and the page it links to.
 */
public class HomeImageBean {

    private String id;
    private String name;
    private String image_url;
    private String url;

    /**
     * The empty constructor leaves every field null for filling through setters. The four-argument
     * one sets them all at once, in the order id, name, picture address, link.
     */
    public HomeImageBean() {
    }

    public HomeImageBean(String id, String name, String image_url, String url) {
        this.id = id;
        this.name = name;
        this.image_url = image_url;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
