/*
 * Holds one teacher's performance ranking entry: name, photo and the performance value. All three
 * are strings, so the value needs parsing before numeric comparison or arithmetic.
 */
package com.meltenex.mkdg.bean.result.home;

/**
 * A teacher in the performance ranking.
 */
public class HomeTeacherRankBean {

    private String nick_name;
    private String photo;
    private String nums;//绩效值

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
