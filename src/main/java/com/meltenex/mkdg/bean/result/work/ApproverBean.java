/*
 * Describes one person on an approval step: identity and avatar, their own approval status and
 * texts, timing strings, an unread flag and a refusal reason. It implements Serializable and every
 * field is a String, so an instance can be written through Java serialization as a whole. No
 * serialVersionUID is declared, so the runtime derives one from the class structure, and adding or
 * removing fields changes it.
 */
package com.meltenex.mkdg.bean.result.work;

import java.io.Serializable;

public class ApproverBean implements Serializable {


	private String user_id;
	private String nickname;
	private String photo;
	/**
	 * Flags such as is_default and is_unread are Strings, not booleans, so whatever text is set is
	 * stored unchanged and callers compare it as text.
	 */
	private String is_default;
	private String approval_text;
	private String approval_status;

	private String approval_status_text;
	private String add_time;
	private String approval_time;
	private String is_unread;

	//拒绝理由
	private String refuse_content;

	/**
	 * Returns the refusal reason as stored, or null if none was set.
	 */
	public String getRefuse_content() {
		return refuse_content;
	}

	public void setRefuse_content(String refuse_content) {
		this.refuse_content = refuse_content;
	}

	public String getIs_unread() {
		return is_unread;
	}

	public void setIs_unread(String is_unread) {
		this.is_unread = is_unread;
	}

	public String getApproval_status_text() {
		return approval_status_text;
	}

	public void setApproval_status_text(String approval_status_text) {
		this.approval_status_text = approval_status_text;
	}

	public String getApproval_text() {
		return approval_text;
	}

	public void setApproval_text(String approval_text) {
		this.approval_text = approval_text;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getApproval_status() {
		return approval_status;
	}

	public void setApproval_status(String approval_status) {
		this.approval_status = approval_status;
	}

	public String getApproval_time() {
		return approval_time;
	}

	public void setApproval_time(String approval_time) {
		this.approval_time = approval_time;
	}


	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
}
