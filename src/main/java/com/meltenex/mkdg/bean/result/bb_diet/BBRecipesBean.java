/*
 * Holds one recipe entry: an id, nested child entries, a template id and content, picture URLs,
 * and a week name and date. The children and picArray getters return a new empty ArrayList when
 * their field is null; the other getters return the stored value, possibly null.
 */
package com.meltenex.mkdg.bean.result.bb_diet;

import java.util.ArrayList;
import java.util.List;

public class BBRecipesBean {
    private String id;
    private List<BBRecipesChildBean> children;

    private String template_id;
    private String template_content;
    private List<String> picArray;
    private String weekName;
    private String weekDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * An edit to the empty list returned for null is lost because that list is not stored; call
     * setChildren to keep entries.
     */
    public List<BBRecipesChildBean> getChildren() {
        return children == null?new ArrayList<>():children;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_content() {
        return template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }

    /**
     * This setter sits apart from its getter but writes the same field; passing null brings back
     * the empty-list fallback in getChildren.
     */
    public void setChildren(List<BBRecipesChildBean> children) {
        this.children = children;
    }

    /**
     * Same fallback as getChildren: the stored list when set, otherwise a detached empty list.
     */
    public List<String> getPicArray() {
        return picArray == null?new ArrayList<>():picArray;
    }

    public void setPicArray(List<String> picArray) {
        this.picArray = picArray;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
