package com.meltenex.mkdg.bean.result.work;

/**
 * The length of a leave, trip or outing: time in the request's unit, day in days.
 */
public class WorkDurationBean {

    private String time;
    private String day;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
