package com.meltenex.mkdg.bean.result.conact;

/**
 * A row of the address book overview: a class from the server, or the group-chat and staff rows the screen adds (type "group_chat" or "teacher").
 */
public class ContactAllClaDataBean {

    private String id;
    private String class_name;
    private String count;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
