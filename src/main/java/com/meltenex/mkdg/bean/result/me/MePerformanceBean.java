/*
 * Pairs the teacher's total performance value, kept as a string, with the items that make it up.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's total performance value and its items.
 */
public class MePerformanceBean {

    private String performance_value;
    private List<MePerformanceListBean> list;

    public String getPerformance_value() {
        return performance_value;
    }

    public void setPerformance_value(String performance_value) {
        this.performance_value = performance_value;
    }

    /**
     * Never null: a missing item list becomes a stored empty list, so callers can iterate it
     * without a check.
     */
    public List<MePerformanceListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<MePerformanceListBean> list) {
        this.list = list;
    }
}
