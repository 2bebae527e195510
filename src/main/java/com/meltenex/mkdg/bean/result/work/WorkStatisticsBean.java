package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

/**
 * One statistic of the month (e.g. late arrivals): its count and the dates it happened.
 */
public class WorkStatisticsBean {

    private String name;
    private String num;
    private List<String> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<String> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
