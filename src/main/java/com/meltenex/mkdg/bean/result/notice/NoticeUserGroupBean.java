package com.meltenex.mkdg.bean.result.notice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A group of possible notice recipients: a class (type "1") or the staff (type "0").
 */
public class NoticeUserGroupBean {

    private String class_id;
    private String groupName;
    private String type;//0老师 1班级
    private List<NoticeUserBean> users;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<NoticeUserBean> getUsers() {
        if (users == null) {
            users = new ArrayList<>();
        }
        return users;
    }

    public void setUsers(List<NoticeUserBean> users) {
        this.users = users;
    }

    /**
     * True when every user of the group is in the set, each given as "class_id,user_id". A group
     * with no users counts as fully selected.
     */
    public boolean isAllSelect(Set<String> set) {
        for (NoticeUserBean user : getUsers()) {
            if (!set.contains(class_id + "," + user.getUser_id())) {
                return false;
            }
        }
        return true;
    }
}
