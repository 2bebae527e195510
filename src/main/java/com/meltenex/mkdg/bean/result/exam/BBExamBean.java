/*
 * Groups one child's basic record with the morning and noon check results; its getters never
 * return null.
 */
package com.meltenex.mkdg.bean.result.exam;

public class BBExamBean {

    private BBExamBabyBean baby;//宝宝基本数据
    private BBExamDataBean morning;//早检数据
    private BBExamDataBean noon;//午检数据


    public BBExamBabyBean getBaby() {
        // The empty bean returned for a missing part is new on each call and is not stored, so
        // changes made to it are lost.
        if (baby == null) return new BBExamBabyBean();
        return baby;
    }

    public void setBaby(BBExamBabyBean baby) {
        this.baby = baby;
    }

    public BBExamDataBean getMorning() {
        if (morning == null) return new BBExamDataBean();
        return morning;
    }

    public void setMorning(BBExamDataBean morning) {
        this.morning = morning;
    }

    public BBExamDataBean getNoon() {
        if (noon == null) return new BBExamDataBean();
        return noon;
    }

    public void setNoon(BBExamDataBean noon) {
        this.noon = noon;
    }
}
