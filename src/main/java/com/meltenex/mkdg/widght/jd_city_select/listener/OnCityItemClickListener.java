/*
 * Receives the province, city and district chosen in the picker. It is called once per completed
 * pick, after the dialog's dismiss.
 */
package com.meltenex.mkdg.widght.jd_city_select.listener;

import com.meltenex.mkdg.widght.jd_city_select.bean.CityBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.DistrictBean;
import com.meltenex.mkdg.widght.jd_city_select.bean.ProvinceBean;

/**
 * 省市区选择完成的回调
 */
public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);
}
