/*
 * Holds one child's name and the parents listed under that child in parent management.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.List;

/**
 * A child in parent management, with the child's parents.
 */
public class ManageBabyBean {

    private String nick_name;
    private List<ManageParentBean> children;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returns null until a list is set, since no empty list is created here, so callers must check
     * before iterating.
     */
    public List<ManageParentBean> getChildren() {
        return children;
    }

    public void setChildren(List<ManageParentBean> children) {
        this.children = children;
    }
}
