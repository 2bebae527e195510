package com.meltenex.mkdg.bean.result.bb_task;

/**
 * A parent of a child who has not completed the task.
 */
public class BBTaskParentBean {

    private String nick_name;
    private String mobile_phone;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }
}
