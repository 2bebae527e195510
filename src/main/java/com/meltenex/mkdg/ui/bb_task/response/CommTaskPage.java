package com.meltenex.mkdg.ui.bb_task.response;

import java.util.List;

/**
 * A page of class tasks or courses, with the class the server chose when none was asked for.
 */
public class CommTaskPage<T> {

    private String class_id;
    private String class_name;
    private List<T> list;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
