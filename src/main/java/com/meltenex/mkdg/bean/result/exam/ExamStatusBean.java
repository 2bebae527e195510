/*
 * Pairs a calendar date with that day's assessment status, both kept as unparsed strings that
 * callers must format and compare themselves.
 */
package com.meltenex.mkdg.bean.result.exam;

/**
 * A day's assessment status on the calendar.
 */
public class ExamStatusBean {

    private String date;
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
