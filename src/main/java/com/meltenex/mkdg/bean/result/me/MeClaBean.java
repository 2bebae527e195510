/*
 * Groups a class's children under the class name so a child can be picked class by class.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.List;

/**
 * A class with its children, for picking a child.
 */
public class MeClaBean {

    private String class_name;
    private List<MeClaStuBean> children;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Returns null until a list is set; no empty list is created here.
     */
    public List<MeClaStuBean> getChildren() {
        return children;
    }

    public void setChildren(List<MeClaStuBean> children) {
        this.children = children;
    }
}
