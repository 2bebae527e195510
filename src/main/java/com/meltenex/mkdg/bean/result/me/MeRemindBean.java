/*
 * Holds five message flags for the "me" screen: likes, comments and three publish or comment
 * status notices. Each flag is stored as the string "0" or "1".
 */
package com.meltenex.mkdg.bean.result.me;

public class MeRemindBean {

    /**
     * Flags are strings with no default, so an unset flag reads as null; compare with
     * "1".equals(value) so that null counts as no message.
     */
    private String is_fabulous;//动态点赞：0没有消息，1有消息
    private String is_comment;//动态评论：0没有消息，1有消息
    /**
     * The three status flags are independent of the two interaction flags; none is cleared or
     * derived from another here.
     */
    private String trend_parent_status;//家长端发布成功:0没有消息，1有消息
    private String trend_teacher_status;//老师端发布成功:0没有消息，1有消息
    private String trend_comment_status;//评论成功:0没有消息，1有消息

    public String getIs_fabulous() {
        return is_fabulous;
    }

    public void setIs_fabulous(String is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getTrend_parent_status() {
        return trend_parent_status;
    }

    public void setTrend_parent_status(String trend_parent_status) {
        this.trend_parent_status = trend_parent_status;
    }

    public String getTrend_teacher_status() {
        return trend_teacher_status;
    }

    public void setTrend_teacher_status(String trend_teacher_status) {
        this.trend_teacher_status = trend_teacher_status;
    }

    public String getTrend_comment_status() {
        return trend_comment_status;
    }

    public void setTrend_comment_status(String trend_comment_status) {
        this.trend_comment_status = trend_comment_status;
    }
}
