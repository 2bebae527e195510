/*
 * Holds one school's id and name for the home page's school list, both as strings with no checks,
 * so either may be null.
 */
package com.meltenex.mkdg.bean.result.home;

/**
 * A school in the home page's school list.
 */
public class HomeSchoolBean {

    private String school_id;
    private String school_name;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
