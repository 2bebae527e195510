/*
 * Holds the attendance-rule texts for one person and turns them into display sections.
 * getExplainList wraps each non-blank text in its own AttendRuleAdapterBean under a fixed Chinese
 * heading. The stored fields are its only input, and the returned list is rebuilt on every call,
 * so changes to it do not affect this object.
 */
package com.meltenex.mkdg.bean.result.work;

import com.meltenex.mkdg.utils.str.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendRuleBean {

	private String nick_name;
	private String photo;
	private String group_name;
	private String attendance_time_text;
	private String late_text;
	private String hommization_text;
	private String wifi_text;

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getAttendance_time_text() {
		return attendance_time_text;
	}

	public void setAttendance_time_text(String attendance_time_text) {
		this.attendance_time_text = attendance_time_text;
	}

	public String getLate_text() {
		return late_text;
	}

	public void setLate_text(String late_text) {
		this.late_text = late_text;
	}

	public String getHommization_text() {
		return hommization_text;
	}

	public void setHommization_text(String hommization_text) {
		this.hommization_text = hommization_text;
	}

	public String getWifi_text() {
		return wifi_text;
	}

	public void setWifi_text(String wifi_text) {
		this.wifi_text = wifi_text;
	}

	public List<AttendRuleAdapterBean> getExplainList() {
		// Sections keep a fixed order: attendance time, late and early leave, the flexible rules,
		// then the attendance range. A blank text drops its section. For example, with only
		// late_text and wifi_text set, the result has two entries, late and early leave first.
		List<AttendRuleAdapterBean> list = new ArrayList<>();
		if (StringUtils.isNotBlank(attendance_time_text)) {
			// Each section gets its own single-item list, so the returned beans share no list with
			// each other.
			List<String> listExplain = new ArrayList<>();
			listExplain.add(attendance_time_text);
			list.add(new AttendRuleAdapterBean("考勤时间", listExplain));
		}
		if (StringUtils.isNotBlank(late_text)) {
			List<String> listExplain = new ArrayList<>();
			listExplain.add(late_text);
			list.add(new AttendRuleAdapterBean("迟到与早退", listExplain));
		}

		if (StringUtils.isNotBlank(hommization_text)) {
			List<String> listExplain = new ArrayList<>();
			listExplain.add(hommization_text);
			list.add(new AttendRuleAdapterBean("人性化规则", listExplain));
		}

		if (StringUtils.isNotBlank(wifi_text)) {
			List<String> listExplain = new ArrayList<>();
			listExplain.add(wifi_text);
			list.add(new AttendRuleAdapterBean("考勤范围", listExplain));
		}

		// When every text is blank, the result is an empty list, never null.
		return list;
	}
}
