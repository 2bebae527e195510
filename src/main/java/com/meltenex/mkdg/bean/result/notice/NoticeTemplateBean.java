package com.meltenex.mkdg.bean.result.notice;

import java.util.List;

/**
 * A kind of notice template and the templates of that kind.
 */
public class NoticeTemplateBean {

    private String title;
    private List<NoticeTemplatesBean> templates;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NoticeTemplatesBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<NoticeTemplatesBean> templates) {
        this.templates = templates;
    }
}
