/*
 * Carries the month and week fields that pick out a weekly plan, with the same four names that
 * WeeklyPlanBean holds; toString renders all four on one line.
 */
package com.meltenex.mkdg.bean.result.plan.form;

public class WeekPlanForm {
    private String month_time;
    private String week_type;
    private String week_start_time;
    private String week_end_time;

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

    @Override
    public String toString() {
        // Each value is put between single quotes by string concatenation, so a null prints as
        // 'null'. For example, with only week_type set to 2 the result is
        // WeekPlanForm{month_time='null', week_type='2', week_start_time='null',
        // week_end_time='null'}.
        return "WeekPlanForm{" +
                "month_time='" + month_time + '\'' +
                ", week_type='" + week_type + '\'' +
                ", week_start_time='" + week_start_time + '\'' +
                ", week_end_time='" + week_end_time + '\'' +
                '}';
    }
}
