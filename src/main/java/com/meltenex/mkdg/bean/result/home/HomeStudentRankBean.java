/*
 * Holds one child's attendance ranking entry: name, photo and a count kept as a string. The count
 * needs parsing before numeric comparison, since "9" sorts after "10" as text.
 */
package com.meltenex.mkdg.bean.result.home;

/**
 * A child in the attendance ranking.
 */
public class HomeStudentRankBean {

    private String nick_name;
    private String photo;
    private String num;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
