/*
 * Holds one day's attendance header (shift name, group name, shift id, a hint for today and a rest
 * flag) plus the list of punch slots for that day. is_rest is kept as a String. getList gives a
 * new empty list for null, so the slots can be looped over directly.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSheetGroupBean {

	//班次名称
	private String shifts_text;

	//考勤组名称
	private String group_name;

	//班次id
	private String shift_id;

	//今日考勤提示文字
	private String today_text;

	//是否今日休息
	private String is_rest;

	private List<AttendanceSheetBean> list;

	public String getShifts_text() {
		return shifts_text;
	}

	public void setShifts_text(String shifts_text) {
		this.shifts_text = shifts_text;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getShift_id() {
		return shift_id;
	}

	public void setShift_id(String shift_id) {
		this.shift_id = shift_id;
	}

	public String getToday_text() {
		return today_text;
	}

	public void setToday_text(String today_text) {
		this.today_text = today_text;
	}

	public String getIs_rest() {
		return is_rest;
	}

	public void setIs_rest(String is_rest) {
		this.is_rest = is_rest;
	}

	public List<AttendanceSheetBean> getList() {
		// Items added to the substitute list are not kept; use setList to store slots on this
		// object.
		return list == null ? new ArrayList<>() : list;
	}

	public void setList(List<AttendanceSheetBean> list) {
		this.list = list;
	}
}
