/*
 * Carries the same nine step fields as ApplyProcessBean, plus display values: a title and
 * subtitle, a selection cap, an edit flag and a list of people. approval_or_make starts as the
 * string "0" and isEdit as false. selectMaxNum is an int and so starts at 0. getList substitutes a
 * new empty list for null.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class ApprovalProcessBean {

	private String id;
	
	private String approval_user_type;
	
	private String approval_mode;
	
	private String optional_type;
	
	private String level_num;
	
	private String pid;
	
	private String condition_group;
	
	private String approval_text;
	
	private String user_text;

	/**
	 * Starts as "0" rather than null, so reading it before any setter runs yields "0".
	 */
	private String approval_or_make = "0";

	private String title;

	/**
	 * Primitive int, so an unset value reads as 0 rather than null, unlike the String fields
	 * around it.
	 */
	private int selectMaxNum;

	private String subTitle;

	private List<ApproverBean> list;

	/**
	 * The accessors are named isEdit and setEdit, so tools that derive JavaBeans property names
	 * from accessors see a property called edit, not isEdit.
	 */
	private boolean isEdit = false;

	public int getSelectMaxNum() {
		return selectMaxNum;
	}

	public void setSelectMaxNum(int selectMaxNum) {
		this.selectMaxNum = selectMaxNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	public List<ApproverBean> getList() {
		// The empty list returned for a null field is new on every call, so items added to it are
		// lost. Call setList to keep a list on this object.
		return list != null ? list : new ArrayList<>();
	}

	public void setList(List<ApproverBean> list) {
		this.list = list;
	}

	public String getApproval_or_make() {
		return approval_or_make;
	}

	public void setApproval_or_make(String approval_or_make) {
		this.approval_or_make = approval_or_make;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApproval_user_type() {
		return approval_user_type;
	}

	public void setApproval_user_type(String approval_user_type) {
		this.approval_user_type = approval_user_type;
	}

	public String getApproval_mode() {
		return approval_mode;
	}

	public void setApproval_mode(String approval_mode) {
		this.approval_mode = approval_mode;
	}

	public String getOptional_type() {
		return optional_type;
	}

	public void setOptional_type(String optional_type) {
		this.optional_type = optional_type;
	}

	public String getLevel_num() {
		return level_num;
	}

	public void setLevel_num(String level_num) {
		this.level_num = level_num;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCondition_group() {
		return condition_group;
	}

	public void setCondition_group(String condition_group) {
		this.condition_group = condition_group;
	}

	public String getApproval_text() {
		return approval_text;
	}

	public void setApproval_text(String approval_text) {
		this.approval_text = approval_text;
	}

	public String getUser_text() {
		return user_text;
	}

	public void setUser_text(String user_text) {
		this.user_text = user_text;
	}
}
