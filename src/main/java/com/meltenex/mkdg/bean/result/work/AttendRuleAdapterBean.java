/*
 * Pairs a heading with a list of explanation lines; AttendRuleBean.getExplainList builds these,
 * and getListExplain returns a new empty list when the list is null.
 */
package com.meltenex.mkdg.bean.result.work;

import java.util.ArrayList;
import java.util.List;

public class AttendRuleAdapterBean {

	private String title;

	private List<String> listExplain;


	public AttendRuleAdapterBean(String title, List<String> listExplain) {
		this.title = title;
		this.listExplain = listExplain;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public List<String> getListExplain() {
		return listExplain == null ? new ArrayList<>() : listExplain;
	}

	public void setListExplain(List<String> listExplain) {
		this.listExplain = listExplain;
	}
}
