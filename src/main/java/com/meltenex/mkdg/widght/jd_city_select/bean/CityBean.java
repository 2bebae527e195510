/*
 * City node of the picker's JSON tree, filled by Gson. toString returns the name, which the
 * picker's ArrayAdapter shows as the row text.
 */
package com.meltenex.mkdg.widght.jd_city_select.bean;

import java.util.List;

/**
 * 城市, id 是行政区划代码的中间两位
 */
public class CityBean {

    private String id;
    private String name;
    private List<DistrictBean> districtList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
