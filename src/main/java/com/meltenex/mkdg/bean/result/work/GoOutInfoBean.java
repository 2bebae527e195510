/*
 * Holds one outing application as shown in its detail view: the times, reason and duration, status
 * and revoke texts, the applicant, the approvers, the copied users, per-step approval data and
 * attached images. Every list getter returns a fresh empty list when its field is null, while
 * getFrom_user can return null, so the applicant needs a null check. Status values are Strings
 * stored as given; the codes in the field comments are not checked here.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class GoOutInfoBean {

	private String id;

	//申请状态    审核状态：1:通过 2:驳回 3:驳回并撤销
	private String approval_status;

	//开始时间
	private String start_time;

	//结束时间
	private String end_time;

	//审核提示
	private String approval_text;

	//审核时间
	private String approval_time;

	//申请理由
	private String egress_content;

	//申请时长
	private String duration;

	//待审批/驳回/待审核/通过/同意/ 同时status也影响是否显示撤销按钮
	private String status;

	//撤回状态 1是撤回中 2是已撤回
	private String revoke_status;

	//是否审核中
	private String is_approval;

	//流程id  撤销 进行中 待审核独有
	private String process_id;

	//抄送人/协作人 的文字信息
	private String mark_user_text;

	//抄送人已读
	private String read_num_text;

	//是否撤回
	private String is_revoke;

	//申请人输出 显示两个头像
	private ApproverBean from_user;

	//抄送人/协作人
	private List<ApproverBean> mark_user;

	//审核人
	private List<ApproverBean> approval_user;

	/**
	 * Steps of the flow, each with its own people list. ApproverWaitBean.getUser_data itself can
	 * return null even when this list is not empty, so each step's people need their own null
	 * check.
	 */
	private List<ApproverWaitBean> approval_data;

	//状态样式
	private String color_status;

	private List<String> images;

	public List<ApproverWaitBean> getApproval_data() {
		// A fresh list for null means adding to the result does not change this object; use
		// setApproval_data to store steps.
		return approval_data == null ? new ArrayList<>() : approval_data;
	}

	public void setApproval_data(List<ApproverWaitBean> approval_data) {
		this.approval_data = approval_data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Per the field comment, "1" is passed, "2" rejected and "3" rejected and withdrawn; any other
	 * string is returned unchanged.
	 */
	public String getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(String approval_status) {
		this.approval_status = approval_status;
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

	public String getApproval_text() {
		return approval_text;
	}

	public void setApproval_text(String approval_text) {
		this.approval_text = approval_text;
	}

	public String getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(String approval_time) {
		this.approval_time = approval_time;
	}

	public String getEgress_content() {
		return egress_content;
	}

	public void setEgress_content(String egress_content) {
		this.egress_content = egress_content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Per its field comment, "1" means withdrawal in progress and "2" withdrawn. This is separate
	 * from is_revoke, and nothing here keeps the two in step.
	 */
	public String getRevoke_status() {
		return revoke_status;
	}

	public void setRevoke_status(String revoke_status) {
		this.revoke_status = revoke_status;
	}

	public String getIs_approval() {
		return is_approval;
	}

	public void setIs_approval(String is_approval) {
		this.is_approval = is_approval;
	}

	public String getProcess_id() {
		return process_id;
	}

	public void setProcess_id(String process_id) {
		this.process_id = process_id;
	}

	public String getMark_user_text() {
		return mark_user_text;
	}

	public void setMark_user_text(String mark_user_text) {
		this.mark_user_text = mark_user_text;
	}

	public String getRead_num_text() {
		return read_num_text;
	}

	public void setRead_num_text(String read_num_text) {
		this.read_num_text = read_num_text;
	}

	public String getIs_revoke() {
		return is_revoke;
	}

	public void setIs_revoke(String is_revoke) {
		this.is_revoke = is_revoke;
	}

	public String getColor_status() {
		return color_status;
	}

	public void setColor_status(String color_status) {
		this.color_status = color_status;
	}

	/**
	 * Image entries are plain strings returned as stored; none is validated here.
	 */
	public List<String> getImages() {
		return images == null ? new ArrayList<>() : images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * No default is applied, so this returns null if the applicant was never set.
	 */
	public ApproverBean getFrom_user() {
		return from_user;
	}

	public void setFrom_user(ApproverBean from_user) {
		this.from_user = from_user;
	}

	/**
	 * Approvers and copied users live in separate lists with separate null guards, so one can be
	 * empty while the other is filled.
	 */
	public List<ApproverBean> getApproval_user() {
		return approval_user == null ? new ArrayList<>() : approval_user;
	}

	public void setApproval_user(List<ApproverBean> approval_user) {
		this.approval_user = approval_user;
	}

	public List<ApproverBean> getMark_user() {
		return mark_user == null ? new ArrayList<>() : mark_user;
	}

	public void setMark_user(List<ApproverBean> mark_user) {
		this.mark_user = mark_user;
	}
}
