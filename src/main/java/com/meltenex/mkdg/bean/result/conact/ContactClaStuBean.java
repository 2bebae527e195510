/*
 * Holds one child's display name with the list of parent entries shown under that child in a
 * class's address book.
 */
package com.meltenex.mkdg.bean.result.conact;

import java.util.ArrayList;
import java.util.List;

/**
 * A child in a class's address book, with the child's parents.
 */
public class ContactClaStuBean {

    private String nick_name;
    private List<ContactUserBean> data;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Creates and stores an empty list on first read, so this never returns null and callers can
     * iterate or add without a check.
     */
    public List<ContactUserBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(List<ContactUserBean> data) {
        this.data = data;
    }
}
