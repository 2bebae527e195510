/*
 * Wraps the single not_in_group value as a string that is returned exactly as set, or null if
 * unset.
 */
package com.meltenex.mkdg.bean.result.work;

public class WorkCheckGroupBean {

    private String not_in_group;

    public String getNot_in_group() {
        return not_in_group;
    }

    public void setNot_in_group(String not_in_group) {
        this.not_in_group = not_in_group;
    }
}
