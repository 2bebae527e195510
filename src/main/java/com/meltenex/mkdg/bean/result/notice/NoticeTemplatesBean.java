/*
 * Holds one template's name and content as two text fields with paired getters and setters; the
 * content is stored as given and nothing here escapes or checks it.
 */
package com.meltenex.mkdg.bean.result.notice;

/**
 * A notice template: its name and HTML content.
 */
public class NoticeTemplatesBean {

    private String template_name;
    private String content;

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
