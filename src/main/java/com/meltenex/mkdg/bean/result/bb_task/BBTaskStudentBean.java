/*
 * Holds a child's nickname and photo with the list of parents, by name and phone number, to
 * contact.
 */
package com.meltenex.mkdg.bean.result.bb_task;

import java.util.List;

/**
 * A child who has not completed the task, with the parents to call.
 */
public class BBTaskStudentBean {

    private String nick_name;
    private String photo;
    private List<BBTaskParentBean> parent_list;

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

    public List<BBTaskParentBean> getParent_list() {
        // Returns the stored list as is, with no empty default, so it may be null and callers must
        // check before iterating.
        return parent_list;
    }

    public void setParent_list(List<BBTaskParentBean> parent_list) {
        this.parent_list = parent_list;
    }
}
