/*
 * Holds one class's contact details as two lists, teacher entries and parent-side
 * ContactClaStuBean entries; both getters return a new empty list in place of null, and that list
 * is not kept on the bean.
 */
package com.meltenex.mkdg.bean.result.conact;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 通讯录详细班级老师+班级学生
 */
public class ContactClaBean {

    private List<ContactUserBean> teacher_data;
    private List<ContactClaStuBean> parent_data;


    public List<ContactUserBean> getTeacher_data() {
        if (teacher_data == null) {
            return new ArrayList<>();
        }
        return teacher_data;
    }

    public void setTeacher_data(List<ContactUserBean> teacher_data) {
        this.teacher_data = teacher_data;
    }

    public List<ContactClaStuBean> getParent_data() {
        if (parent_data == null) {
            return new ArrayList<>();
        }
        return parent_data;
    }

    public void setParent_data(List<ContactClaStuBean> parent_data) {
        this.parent_data = parent_data;
    }
}
