/*
 * Represents one leave type that also serves as a picker option through OptionDataSet.
 * vacation_name is used both as the display text and as the value, and the option has no
 * sub-options.
 */
package com.meltenex.mkdg.bean.result.work;

import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;

import java.util.List;

public class LeaveTypeBean implements OptionDataSet {

    private String id;
    private String vacation_name;
    private String compute_type;//0半天，1按日，2按小时

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVacation_name() {
        return vacation_name;
    }

    public void setVacation_name(String vacation_name) {
        this.vacation_name = vacation_name;
    }

    public String getCompute_type() {
        return compute_type;
    }

    public void setCompute_type(String compute_type) {
        this.compute_type = compute_type;
    }

    @Override
    public CharSequence getCharSequence() {
        // getCharSequence and getValue both return vacation_name, so two types with the same name
        // give the same value; only id tells them apart.
        return vacation_name;
    }

    @Override
    public String getValue() {
        return vacation_name;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // Returns null rather than an empty list when asked for sub-options.
        return null;
    }
}
