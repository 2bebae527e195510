package com.meltenex.mkdg.bean.result.plan;

/**
 * One day of a weekly plan: the date, the morning and the afternoon.
 */
public class WeeklyPlanListBean {

    private String d;//日期
    private String a;//上午
    private String p;//下午

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
