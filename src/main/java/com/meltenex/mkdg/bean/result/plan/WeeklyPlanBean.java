/*
 * Holds one weekly plan: class and grade ids, month and week fields, the plan type, a plan image
 * and a list of WeeklyPlanListBean entries. Its month_time, week_type, week_start_time and
 * week_end_time have the same names as the four fields of WeekPlanForm. Only plan_image and
 * plan_data get null defaults; every other getter returns its field as stored.
 */
package com.meltenex.mkdg.bean.result.plan;

import java.util.ArrayList;
import java.util.List;

public class WeeklyPlanBean {

    private String id;
    private String class_id;
    private String grade_id;
    private String month_time;
    private String week_type;
    private String week_start_time;
    private String week_end_time;
    private String plan_type;
    private String plan_image;
    private List<WeeklyPlanListBean> plan_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getMonth_time() {
        return month_time;
    }

    public void setMonth_time(String month_time) {
        this.month_time = month_time;
    }

    public String getWeek_type() {
        return week_type;
    }

    public void setWeek_type(String week_type) {
        this.week_type = week_type;
    }

    public String getWeek_start_time() {
        return week_start_time;
    }

    public void setWeek_start_time(String week_start_time) {
        this.week_start_time = week_start_time;
    }

    public String getWeek_end_time() {
        return week_end_time;
    }

    public void setWeek_end_time(String week_end_time) {
        this.week_end_time = week_end_time;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public String getPlan_image() {
        // Only null is replaced with an empty string; a value that is already empty or only
        // whitespace is returned as it is.
        return plan_image == null ? "" : plan_image;
    }

    public void setPlan_image(String plan_image) {
        this.plan_image = plan_image;
    }

    public List<WeeklyPlanListBean> getPlan_data() {
        // While plan_data is null, each call builds a new empty list that is not assigned back, so
        // elements added to it are lost; use setPlan_data to store a list.
        return plan_data == null ? new ArrayList<>() : plan_data;
    }

    public void setPlan_data(List<WeeklyPlanListBean> plan_data) {
        this.plan_data = plan_data;
    }
}
