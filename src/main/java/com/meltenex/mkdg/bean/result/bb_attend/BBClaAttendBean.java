/*
 * Holds one class's id, name and the counts of children present and absent. The counts are kept as
 * strings exactly as received, so a caller needing arithmetic must parse them and handle null or
 * non-numeric text.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

/**
 * One class's line in the attendance overview.
 */
public class BBClaAttendBean {

    private String class_id;
    private String class_name;
    private String reach_num;//已到人数
    private String not_reach_num;//未到人数

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getReach_num() {
        return reach_num;
    }

    public void setReach_num(String reach_num) {
        this.reach_num = reach_num;
    }

    public String getNot_reach_num() {
        return not_reach_num;
    }

    public void setNot_reach_num(String not_reach_num) {
        this.not_reach_num = not_reach_num;
    }
}
