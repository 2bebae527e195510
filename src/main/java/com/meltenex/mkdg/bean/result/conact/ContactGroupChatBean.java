/*
 * Holds the id, name and image of one group chat in the address book, the same three unchecked
 * string fields as the bean for a newly created chat.
 */
package com.meltenex.mkdg.bean.result.conact;

/**
 * A group chat in the address book.
 */
public class ContactGroupChatBean {

    private String id;
    private String group_name;
    private String group_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_image() {
        return group_image;
    }

    public void setGroup_image(String group_image) {
        this.group_image = group_image;
    }
}
