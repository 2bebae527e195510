/*
 * Holds two lists of ContactUserBean entries, gardener_list and teacher_list. Unlike the other
 * contact beans here, the getters return the fields as they are, so callers must handle null.
 */
package com.meltenex.mkdg.bean.result.conact;

import java.util.List;

/**
 * Description 园长 老师界面
 */
public class ContactTeacherBean {

    private List<ContactUserBean> gardener_list;
    private List<ContactUserBean> teacher_list;

    public List<ContactUserBean> getGardener_list() {
        return gardener_list;
    }

    public void setGardener_list(List<ContactUserBean> gardener_list) {
        this.gardener_list = gardener_list;
    }

    public List<ContactUserBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<ContactUserBean> teacher_list) {
        this.teacher_list = teacher_list;
    }
}
