/*
 * Holds the shift-related fields for clocking: shift id and name, rest and switch flags, a wifi
 * name with its work-wifi flag, a group name and a selectivity flag. It also holds two lists,
 * shifts_data, whose elements double as picker options, and list of ClockOnBean entries. The two
 * list getters behave differently: getShifts_data returns a new empty ArrayList when the field is
 * null, while getList returns the field unchanged, possibly null.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class WorkClockShiftBean {

    private String shift_id;
    /**
     * is_rest, is_switch_shifts and is_work_wifi are flags stored as strings, so they must be
     * compared as text.
     */
    private String is_rest;
    private String shifts_name;
    private String is_switch_shifts;
    private String wifi_name;
    private String is_work_wifi;
    private List<WorkClockShiftDataBean> shifts_data;

    /**
     * This list has no null guard in its getter.
     */
    private List<ClockOnBean> list;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * Declared after its accessors; like the other fields it starts as null until setGroup_name
     * runs.
     */
    private String group_name;

    public String getShift_id() {
        return shift_id;
    }

    public void setShift_id(String shift_id) {
        this.shift_id = shift_id;
    }

    public String getShifts_name() {
        return shifts_name;
    }

    public void setShifts_name(String shifts_name) {
        this.shifts_name = shifts_name;
    }

    public List<WorkClockShiftDataBean> getShifts_data() {
        // A null field gives a new empty list on each call, so additions to it are not stored; use
        // setShifts_data.
        return shifts_data==null?new ArrayList<>():shifts_data;
    }

    public void setShifts_data(List<WorkClockShiftDataBean> shifts_data) {
        this.shifts_data = shifts_data;
    }


    public String getIs_switch_shifts() {
        return is_switch_shifts;
    }

    public void setIs_switch_shifts(String is_switch_shifts) {
        this.is_switch_shifts = is_switch_shifts;
    }

    public String getWifi_name() {
        return wifi_name;
    }

    public void setWifi_name(String wifi_name) {
        this.wifi_name = wifi_name;
    }

    public String getIs_work_wifi() {
        return is_work_wifi;
    }

    public void setIs_work_wifi(String is_work_wifi) {
        this.is_work_wifi = is_work_wifi;
    }
    /**
     * check_selectivity is a plain string, returned as set, and nothing in the class reads it.
     */
    private String check_selectivity;

    public String getCheck_selectivity() {
        return check_selectivity;
    }

    public void setCheck_selectivity(String check_selectivity) {
        this.check_selectivity = check_selectivity;
    }

    public String getIs_rest() {
        return is_rest;
    }

    public void setIs_rest(String is_rest) {
        this.is_rest = is_rest;
    }

    public List<ClockOnBean> getList() {
        // Returns null when no list was set, unlike getShifts_data, so check it before iterating.
        return list;
    }
public void setList(List<ClockOnBean> list) {
        this.list = list;
    }

}
