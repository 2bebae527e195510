/*
 * Carries an attendance summary: a list of per-class entries plus overall totals, all kept as
 * strings with plain accessors. The counts and rate are stored as given, and nothing here derives
 * reach_rate from reach_num and student_count or checks that they agree.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

import java.util.List;

public class BBAllAttendBean {
    /**
     * The getter hands back the same list reference the setter received, so it is null until
     * setClass_list is called.
     */
    private List<BBClaAttendBean> class_list;
    private String not_reach_num;
    private String reach_num;
    private String reach_rate;
    private String student_count;

    public String getReach_rate() {
        return reach_rate;
    }

    public void setReach_rate(String reach_rate) {
        this.reach_rate = reach_rate;
    }

    public String getReach_num() {
        return reach_num;
    }

    public void setReach_num(String reach_num) {
        this.reach_num = reach_num;
    }

    public String getStudent_count() {
        return student_count;
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public String getNot_reach_num() {
        return not_reach_num;
    }

    public void setNot_reach_num(String not_reach_num) {
        this.not_reach_num = not_reach_num;
    }

    public List<BBClaAttendBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<BBClaAttendBean> class_list) {
        this.class_list = class_list;
    }
}
