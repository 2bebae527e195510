/*
 * Carries the home-page data in one object: ads with a default image, four summary figures held as
 * strings, a school list and three rankings. Every getter except the two ad getters substitutes a
 * default for missing data: an empty list for lists and "0" for figures. Views can therefore bind
 * those fields without null checks.
 */
package com.meltenex.mkdg.bean.result.home;

import com.meltenex.mkdg.utils.str.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMergeBean {

    private List<HomeImageBean> ad_list;//广告列表
    private String ad_default_image;//默认的图片地址
    private String student_count;//学生总数
    private String censu_count;//识别数量
    private String duty_count;//值日生数量
    private String baby_rate;//入园率
    private List<HomeStudentRankBean> child_rank;//宝宝出勤排名
    private List<HomeSchoolBean> school_list;//学校列表
    private List<HomeClassRankBean> student_rank;//班级出勤排名
    private List<HomeTeacherRankBean> teacher_rank;//教师考核排名

    public String getAd_default_image() {
        // The ad getters have no fallback and return null when the field was never set, so callers
        // must check them.
        return ad_default_image;
    }

    public void setAd_default_image(String ad_default_image) {
        this.ad_default_image = ad_default_image;
    }

    public List<HomeImageBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<HomeImageBean> ad_list) {
        this.ad_list = ad_list;
    }

    public List<HomeStudentRankBean> getChild_rank() {
        // The empty list is new on each call and is not kept, so adding to it does not change this
        // bean; use the setter instead.
        if (child_rank == null)
            return new ArrayList<>();
        return child_rank;
    }

    public void setChild_rank(List<HomeStudentRankBean> child_rank) {
        this.child_rank = child_rank;
    }

    public List<HomeSchoolBean> getSchool_list() {
        if (school_list == null)
            return new ArrayList<>();
        return school_list;
    }

    public void setSchool_list(List<HomeSchoolBean> school_list) {
        this.school_list = school_list;
    }

    public List<HomeClassRankBean> getStudent_rank() {
        if (student_rank == null)
            return new ArrayList<>();
        return student_rank;
    }

    public void setStudent_rank(List<HomeClassRankBean> student_rank) {
        this.student_rank = student_rank;
    }

    public List<HomeTeacherRankBean> getTeacher_rank() {
        if (teacher_rank == null)
            return new ArrayList<>();
        return teacher_rank;
    }

    public void setTeacher_rank(List<HomeTeacherRankBean> teacher_rank) {
        this.teacher_rank = teacher_rank;
    }

    public String getStudent_count() {
        // Figures stay text: a value StringUtils.isNotBlank rejects becomes "0", and otherwise the
        // stored string returns unchanged, so "35" stays "35" and is never parsed.
        if (StringUtils.isNotBlank(student_count))
            return student_count;
        return "0";
    }

    public void setStudent_count(String student_count) {
        this.student_count = student_count;
    }

    public String getCensu_count() {
        if (StringUtils.isNotBlank(censu_count))
            return censu_count;
        return "0";
    }

    public void setCensu_count(String censu_count) {
        this.censu_count = censu_count;
    }

    public String getDuty_count() {
        if (StringUtils.isNotBlank(duty_count))
            return duty_count;
        return "0";
    }

    public void setDuty_count(String duty_count) {
        this.duty_count = duty_count;
    }

    public String getBaby_rate() {
        // The rate also defaults to "0" with no unit added, so any percent sign must come from the
        // stored text or the view.
        if (StringUtils.isNotBlank(baby_rate))
            return baby_rate;
        return "0";
    }

    public void setBaby_rate(String baby_rate) {
        this.baby_rate = baby_rate;
    }
}
