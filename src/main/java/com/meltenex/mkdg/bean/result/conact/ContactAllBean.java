/*
 * Holds the whole contact directory summary: group and employee counts kept as strings rather than
 * numbers, plus per-class entries of ContactAllClaDataBean.
 */
package com.meltenex.mkdg.bean.result.conact;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 校园通讯录全部用户信息
 */
public class ContactAllBean {

    private String group_count;
    private String employee_count;
    private List<ContactAllClaDataBean> class_data;


    public String getGroup_count() {
        return group_count;
    }

    public void setGroup_count(String group_count) {
        this.group_count = group_count;
    }

    public String getEmployee_count() {
        return employee_count;
    }

    public void setEmployee_count(String employee_count) {
        this.employee_count = employee_count;
    }

    /**
     * A null class_data gives a fresh empty list that is not stored, so callers can loop without a
     * null check, but any edits to that list are lost.
     */
    public List<ContactAllClaDataBean> getClass_data() {
        if (class_data == null) {
            return new ArrayList<>();
        }
        return class_data;
    }

    public void setClass_data(List<ContactAllClaDataBean> class_data) {
        this.class_data = class_data;
    }
}
