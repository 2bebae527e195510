/*
 * Wraps one staff role for the option picker. The picker's label comes from the role name and its
 * value from the id, and the role is offered as a leaf with no sub-options.
 */
package com.meltenex.mkdg.bean.result.conact;

import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;

import java.util.List;

/**
 * A staff role, offered by the option picker.
 */
public class TeacherRoleBean implements OptionDataSet {

    private String id;
    private String role_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    @Override
    public CharSequence getCharSequence() {
        return role_name;
    }

    /**
     * A chosen option yields the id, not the name, so two roles with the same name stay distinct.
     */
    @Override
    public String getValue() {
        return id;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // A leaf: a role has no sub-options.
        return null;
    }
}
