package com.meltenex.mkdg.bean.result.dynamic;

/**
 * A like on a post; as the reply to a like tap, is_like tells whether the post is now liked.
 */
public class DynamicLikeBean {

    private String user_id;
    private String user_name;
    private String is_like;//2已点赞

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }
}
