package com.meltenex.mkdg.bean.result.me;

/**
 * A class in parent management, with how many parents have activated the app.
 */
public class ManageClaBean {

    /**
     * Holds one class in parent management: its id, its name, and two counts of parents who have
     * and have not activated the app.
     */
    private String id;
    private String class_name;
    /**
     * Both counts are separate strings and are not summed here. A caller wanting the class total
     * parses both, so "12" and "3" give 15.
     */
    private String activate_count;
    private String not_activate_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getActivate_count() {
        return activate_count;
    }

    public void setActivate_count(String activate_count) {
        this.activate_count = activate_count;
    }

    public String getNot_activate_count() {
        return not_activate_count;
    }

    public void setNot_activate_count(String not_activate_count) {
        this.not_activate_count = not_activate_count;
    }
}
