package com.meltenex.mkdg.bean.result.conact;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A group of people to pick from when starting a group chat.
 */
public class ContactGroupBean {

    private String name;
    private String count;
    private List<ContactUserBean> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ContactUserBean> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public void setChildren(List<ContactUserBean> children) {
        this.children = children;
    }

    /**
     * True when the group has people and every one of their ids is in the picked set.
     */
    public boolean isAllSelect(Set<String> set) {
        if (getChildren().isEmpty()) {
            return false;
        }
        for (ContactUserBean user : children) {
            if (!set.contains(user.getId())) {
                return false;
            }
        }
        return true;
    }
}
