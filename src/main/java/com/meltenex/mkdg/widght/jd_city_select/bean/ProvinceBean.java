/*
 * Top node of the picker's JSON tree, filled by Gson. Its city list feeds the second step, and
 * toString gives the row text.
 */
package com.meltenex.mkdg.widght.jd_city_select.bean;

import java.util.List;

/**
 * 省份, id 是行政区划代码的前两位
 */
public class ProvinceBean {

    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
