/*
 * Holds one day of a week as a name, a date string and an int flag, with plain accessors and a
 * toString that lists all three.
 */
package com.meltenex.mkdg.bean.result.bb_diet;

public class BiDietBean {

    /**
     * week_name : Mon
     * week_date : 2017-06-05
     * is_today : 1
     */

    private String week_name;
    private String week_date;
    /**
     * As an int it starts at 0 when never set, so an unset flag reads the same as an explicit 0.
     */
    private int is_today;//0 代表没有当天

    public String getWeek_name() {
        return week_name;
    }

    public void setWeek_name(String week_name) {
        this.week_name = week_name;
    }

    public String getWeek_date() {
        return week_date;
    }

    public void setWeek_date(String week_date) {
        this.week_date = week_date;
    }

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    @Override
    public String toString() {
        return "BiDietBean{" +
                "week_name='" + week_name + '\'' +
                ", week_date='" + week_date + '\'' +
                ", is_today=" + is_today +
                '}';
    }
}
