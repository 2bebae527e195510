/*
 * Pairs an attendance group's name with its list of monthly statistics. Unlike each statistic's
 * own list, getList here returns null when nothing was set, so callers must check it.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.List;

/**
 * A month of attendance statistics for the user's attendance group.
 */
public class WorkStatisticsGroupBean {

    private String group_name;
    private List<WorkStatisticsBean> list;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<WorkStatisticsBean> getList() {
        return list;
    }

    public void setList(List<WorkStatisticsBean> list) {
        this.list = list;
    }
}
