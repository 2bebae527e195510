/*
 * Describes one punch slot with the same fourteen String fields as AttendanceSheetBean, stored
 * without checks, so values can move between the two field by field. Only plain getters and
 * setters exist, so every rule about codes, stamps and flags lives with the callers.
 */
package com.meltenex.mkdg.bean.result.work;

public class ClockOnBean {

	private String start_time;

	private String end_time;

	//0下班打卡  1是上班打卡   2外勤 3 早晚餐卡  4 请假  5 出差   6 加班
	private String shift_id;

	//上下班卡名称
	private String text;

	//考勤结果
	private String card_status_text;

	//中间时间段提示
	private String is_card_time_text;

	//上下班打卡时间
	private String card_time_text;


	//占用考勤参数
	private String start_time_stamp;
	/**
	 * Both stamps are Strings, so comparing them as text misorders values of different length; "9"
	 * sorts after "10" until they are parsed as numbers.
	 */
	private String end_time_stamp;

	//状态  8 补卡
	private String status;

	//打卡记录编号
	private String punch_card_num;

	//不显示时间 0 显示打卡时间 1
	private String punch_button;

	//外勤打卡 0 可以打卡 2已经打过卡
	private String punch_card_status;

	//wifi wifi无权限
	private String card_wifi;

	public String getIs_card_time_text() {
		return is_card_time_text;
	}

	public void setIs_card_time_text(String is_card_time_text) {
		this.is_card_time_text = is_card_time_text;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getShift_id() {
		return shift_id;
	}

	public void setShift_id(String shift_id) {
		this.shift_id = shift_id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Returns the status code as stored. The field comment names only "8" for a make-up punch;
	 * other codes pass through unchanged.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Per the matching field on AttendanceSheetBean, an empty value means no punch record exists;
	 * the value is returned here as stored.
	 */
	public String getPunch_card_num() {
		return punch_card_num;
	}

	public void setPunch_card_num(String punch_card_num) {
		this.punch_card_num = punch_card_num;
	}

	public String getCard_time_text() {
		return card_time_text;
	}

	public void setCard_time_text(String card_time_text) {
		this.card_time_text = card_time_text;
	}

	public String getCard_status_text() {
		return card_status_text;
	}

	public void setCard_status_text(String card_status_text) {
		this.card_status_text = card_status_text;
	}

	public String getStart_time_stamp() {
		return start_time_stamp;
	}

	public void setStart_time_stamp(String start_time_stamp) {
		this.start_time_stamp = start_time_stamp;
	}

	public String getEnd_time_stamp() {
		return end_time_stamp;
	}

	public void setEnd_time_stamp(String end_time_stamp) {
		this.end_time_stamp = end_time_stamp;
	}

	/**
	 * Per the field comment, "0" hides the time and "1" shows the punch time; any other value is
	 * returned as is.
	 */
	public String getPunch_button() {
		return punch_button;
	}

	public void setPunch_button(String punch_button) {
		this.punch_button = punch_button;
	}

	public String getCard_wifi() {
		return card_wifi;
	}

	public void setCard_wifi(String card_wifi) {
		this.card_wifi = card_wifi;
	}

	/**
	 * Per the field comment, "0" allows a field punch and "2" means already punched. No other
	 * value is listed, and none is rejected here.
	 */
	public String getPunch_card_status() {
		return punch_card_status;
	}

	public void setPunch_card_status(String punch_card_status) {
		this.punch_card_status = punch_card_status;
	}
}
