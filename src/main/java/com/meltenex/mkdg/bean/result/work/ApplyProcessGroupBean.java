/*
 * Pairs a list of approval steps with a separate list of people, and both getters hand back a
 * fresh empty list instead of null when their field was never set.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class ApplyProcessGroupBean {

	private List<ApplyProcessBean> list;
	private List<ApproverBean> mark_user;

	public List<ApplyProcessBean> getList() {
		return list == null ? new ArrayList<>() : list;
	}

	public void setList(List<ApplyProcessBean> list) {
		this.list = list;
	}

	public List<ApproverBean> getMark_user() {
		return mark_user == null ? new ArrayList<>() : mark_user;
	}

	public void setMark_user(List<ApproverBean> mark_user) {
		this.mark_user = mark_user;
	}
}
