package com.meltenex.mkdg.bean.result.conact;

import java.util.List;

/**
 * A heading of the staff list and the staff under it.
 */
public class ContactTeacherGroupBean {

    private String name;
    private List<ContactUserBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ContactUserBean> getList() {
        return list;
    }

    public void setList(List<ContactUserBean> list) {
        this.list = list;
    }
}
