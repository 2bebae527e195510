/*
 * Holds one comment under a post and tells the multi-type list whether to draw it as a plain
 * comment or as a reply. That choice is made only from parent_nick_name.
 */
package com.meltenex.mkdg.bean.result.dynamic;

import com.meltenex.mkdg.widght.brvah.entity.MultiItemEntity;

/**
 * A comment on a post, or a reply to another comment when parent_nick_name is set.
 */
public class DynamicCommentBean implements MultiItemEntity {

    private String id;
    private String nick_name;
    private String parent_nick_name;
    private String comment_msg;
    private String is_self;//2自己的评论

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getParent_nick_name() {
        return parent_nick_name;
    }

    public void setParent_nick_name(String parent_nick_name) {
        this.parent_nick_name = parent_nick_name;
    }

    public String getComment_msg() {
        return comment_msg;
    }

    public void setComment_msg(String comment_msg) {
        this.comment_msg = comment_msg;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    // 0评论 1回复
    @Override
    public int getItemType() {
        // A name made only of whitespace counts as absent: "  " trims to length 0 and yields 0,
        // while "abc" yields 1. Null is checked first, so trim is never called on it.
        if (parent_nick_name != null && parent_nick_name.trim().length() > 0) {
            return 1;
        }
        return 0;
    }
}
