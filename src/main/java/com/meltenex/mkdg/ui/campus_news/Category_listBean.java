/*
 * Holds a category's id and title as plain strings, with a getter and setter for each and no
 * checks on either.
 */
package com.meltenex.mkdg.ui.campus_news;

/**
 * A campus news category.
 */
public class Category_listBean {

    private String id;
    private String title;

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
}
