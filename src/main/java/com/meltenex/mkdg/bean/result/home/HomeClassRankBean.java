/*
 * Holds one class's row in the attendance ranking: class name, a person's name, a count and the
 * rate. All four are strings, so numbers must be parsed before arithmetic or ordering, since "9"
 * sorts after "10" as text.
 */
package com.meltenex.mkdg.bean.result.home;

/**
 * A class in the attendance ranking.
 */
public class HomeClassRankBean {

    private String class_name;
    private String nick_name;
    private String nums;
    private String rate;//出勤率，整数

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
