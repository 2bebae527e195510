/*
 * Represents one shift option for a picker through OptionDataSet. shifts_name serves as both its
 * display text and its value, id identifies it, and is_apply is a string flag.
 */
package com.meltenex.mkdg.bean.result.work;

import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;

import java.util.List;

public class WorkClockShiftDataBean implements OptionDataSet {

    private String id;
    private String is_apply;
    private String shifts_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShifts_name() {
        return shifts_name;
    }

    public void setShifts_name(String shifts_name) {
        this.shifts_name = shifts_name;
    }

    public String getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(String is_apply) {
        this.is_apply = is_apply;
    }

    @Override
    public CharSequence getCharSequence() {
        // getCharSequence and getValue both return shifts_name, so options with equal names share
        // a value and differ only by id.
        return shifts_name;
    }

    @Override
    public String getValue() {
        return shifts_name;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // Returns null instead of an empty list, so a caller reading sub-options gets null.
        return null;
    }
}
