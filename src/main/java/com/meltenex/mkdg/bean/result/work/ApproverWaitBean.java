/*
 * Describes one approval step as shown while it is still pending. It has the same step fields as
 * ApplyProcessBean plus a status text, an icon type, a slider hint and the people on the step.
 * Unlike the list getters elsewhere in this package, getUser_data returns the stored field as is,
 * so it gives null when no list was set.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.List;

public class ApproverWaitBean {

	/**
	 * All nine step fields here match ApplyProcessBean in name and String type, so values can be
	 * copied between the two field by field.
	 */
	private String id;
	private String pid;
	private String level_num;
	private String user_text;
	private String approval_mode;
	private String approval_text;
	private String optional_type;
	private String condition_group;
	private String approval_user_type;

	//待审核 字样
	private String approval_status_text;

	//待审核 节点颜色---显示 排除 条件
	private String user_icon_type;

	//滑块提醒
	private String sub_text;
	/**
	 * Nothing initialises this list, so it stays null until setUser_data is called.
	 */
	private List<ApproverBean> user_data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getLevel_num() {
		return level_num;
	}

	public void setLevel_num(String level_num) {
		this.level_num = level_num;
	}

	public String getUser_text() {
		return user_text;
	}

	public void setUser_text(String user_text) {
		this.user_text = user_text;
	}

	public String getApproval_mode() {
		return approval_mode;
	}

	public void setApproval_mode(String approval_mode) {
		this.approval_mode = approval_mode;
	}

	public String getApproval_text() {
		return approval_text;
	}

	public void setApproval_text(String approval_text) {
		this.approval_text = approval_text;
	}

	public String getOptional_type() {
		return optional_type;
	}

	public void setOptional_type(String optional_type) {
		this.optional_type = optional_type;
	}

	public String getCondition_group() {
		return condition_group;
	}

	public void setCondition_group(String condition_group) {
		this.condition_group = condition_group;
	}

	public String getApproval_user_type() {
		return approval_user_type;
	}

	public void setApproval_user_type(String approval_user_type) {
		this.approval_user_type = approval_user_type;
	}

	public String getApproval_status_text() {
		return approval_status_text;
	}

	public void setApproval_status_text(String approval_status_text) {
		this.approval_status_text = approval_status_text;
	}

	public String getUser_icon_type() {
		return user_icon_type;
	}

	public void setUser_icon_type(String user_icon_type) {
		this.user_icon_type = user_icon_type;
	}

	public String getSub_text() {
		return sub_text;
	}

	public void setSub_text(String sub_text) {
		this.sub_text = sub_text;
	}

	public List<ApproverBean> getUser_data() {
		// Returns null when unset, unlike getters such as ApplyProcessBean.getUser_data that
		// substitute an empty list, so check the result before looping over it.
		return user_data;
	}

	public void setUser_data(List<ApproverBean> user_data) {
		this.user_data = user_data;
	}
}
