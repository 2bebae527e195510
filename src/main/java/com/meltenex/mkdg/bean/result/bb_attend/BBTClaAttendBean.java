/*
 * Holds attendance for one class: its id and name, a reach rate, and for both reached and
 * not-reached students a count string plus a list of per-student entries. The counts are stored
 * apart from the lists, so nothing here keeps reach_student_count equal to the size of
 * reach_student_data. Unlike BBLeaveInfoBean, the list getters have no empty-list fallback and
 * return null when unset.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

import java.util.List;

public class BBTClaAttendBean {
    private String class_id;
    private String class_name;
    private String not_reach_student_count;
    private List<BBTClaAttendStuBean> not_reach_student_data;
    /**
     * Rate is text as given; it is not derived from the two counts here.
     */
    private String reach_rate;
    private String reach_student_count;
    private List<BBTClaAttendStuBean> reach_student_data;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getReach_rate() {
        return reach_rate;
    }

    public void setReach_rate(String reach_rate) {
        this.reach_rate = reach_rate;
    }

    public String getReach_student_count() {
        return reach_student_count;
    }

    public void setReach_student_count(String reach_student_count) {
        this.reach_student_count = reach_student_count;
    }

    public String getNot_reach_student_count() {
        return not_reach_student_count;
    }

    public void setNot_reach_student_count(String not_reach_student_count) {
        this.not_reach_student_count = not_reach_student_count;
    }

    /**
     * Returns the field directly, so callers must check for null before iterating.
     */
    public List<BBTClaAttendStuBean> getReach_student_data() {
        return reach_student_data;
    }

    public void setReach_student_data(List<BBTClaAttendStuBean> reach_student_data) {
        this.reach_student_data = reach_student_data;
    }

    public List<BBTClaAttendStuBean> getNot_reach_student_data() {
        return not_reach_student_data;
    }

    public void setNot_reach_student_data(List<BBTClaAttendStuBean> not_reach_student_data) {
        this.not_reach_student_data = not_reach_student_data;
    }
}
