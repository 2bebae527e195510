/*
 * Holds one performance item's name, value, counts and status, all as strings.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * One performance item: its value and how often it was done out of the times allowed.
 */
public class MePerformanceListBean {

    private String name;
    private String value;
    /**
     * Showing progress such as "2" of "5" means pairing now_num with num, and both need parsing
     * before any comparison. status is an unparsed string too.
     */
    private String num;
    private String now_num;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNow_num() {
        return now_num;
    }

    public void setNow_num(String now_num) {
        this.now_num = now_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
