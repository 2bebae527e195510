/*
 * Holds one day's year, 1-based month and day plus optional mark text, mark color and mark items;
 * CVCalendarView reads hasScheme, the text and the color, and uses toString as the lookup key.
 */
package com.meltenex.mkdg.widght.calendar;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历中的一天, 月份从 1 开始. 可带标记 (scheme), CVCalendarView 用 schemeColor 画标记
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    /**
     * 0 means unset; CVCalendarView then draws the mark in its selection blue.
     */
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme item) {
        // The list is created on the first item, so hasScheme has to allow null.
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(item);
    }

    /**
     * 有标记文字或标记项时为 true
     */
    public boolean hasScheme() {
        return (scheme != null && scheme.length() > 0) || (schemes != null && !schemes.isEmpty());
    }

    /**
     * yyyyMMdd, 如 20210305; 用作标记日期的 key
     */
    @Override
    public String toString() {
        // Month and day are zero-padded to two digits, so a 4-digit year always gives an
        // 8-character key; 2021, 3, 5 gives 20210305.
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    /**
     * 一天上的一个标记项
     */
    public static class Scheme {
    }
}
