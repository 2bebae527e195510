/*
 * Holds one staff member's id, nickname and photo as plain strings, read and written through
 * getters and setters with no checks; any field stays null until it is set.
 */
package com.meltenex.mkdg.bean.result.work;

/**
 * A staff member to pick as approver or copy-to.
 */
public class StaffSelectBean {

    private String user_id;
    private String nick_name;
    private String photo;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
