package com.meltenex.mkdg.bean.common;

import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;

import java.util.List;

/**
 * A fixed picker choice: the picker shows the name and gives back the code as its value.
 */
public class SelectOptionDataSetCommon implements OptionDataSet {

    private String name;
    private String code;

    public SelectOptionDataSetCommon(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public String getValue() {
        return code;
    }

    @Override
    public List<? extends OptionDataSet> getSubs() {
        // A leaf: the choice has no sub-options.
        return null;
    }
}
