/*
 * Leaf of the picker's JSON tree, filled by Gson. toString supplies the name shown as the row
 * text.
 */
package com.meltenex.mkdg.widght.jd_city_select.bean;

/**
 * 区县, id 是行政区划代码的最后两位
 */
public class DistrictBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
