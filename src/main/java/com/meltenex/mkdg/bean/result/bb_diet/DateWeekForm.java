/*
 * Holds a date string, a week-day string and a second week-day string, all set together through
 * the constructor and changeable later by setters. toString prints them under Chinese labels.
 */
package com.meltenex.mkdg.bean.result.bb_diet;

public class DateWeekForm {


    /**
     * 日期 : 2017-6-4
     * 星期 : Sun
     */
    private String dateStr;
    private String weekStr;
    /**
     * Kept as a string despite its name; nothing here converts it to a number.
     */
    private String weekStrInt;

    /**
     * As the only constructor it takes all three strings, so there is no no-arg form and any code
     * creating one must supply each value, possibly null.
     */
    public DateWeekForm(String dateStr,String weekStr,String weekStrInt) {
        this.dateStr = dateStr;
        this.weekStr = weekStr;
        this.weekStrInt = weekStrInt;
    }

    @Override
    public String toString() {
        return "DateWeekForm{" +
                "日期='" + dateStr + '\'' +
                ", 星期='" + weekStr + '\'' +
                ", 星期int='" + weekStrInt + '\'' +
                '}';
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public String getWeekStrInt() {
        return weekStrInt;
    }

    public void setWeekStrInt(String weekStrInt) {
        this.weekStrInt = weekStrInt;
    }
}
