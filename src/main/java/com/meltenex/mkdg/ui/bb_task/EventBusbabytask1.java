package com.meltenex.mkdg.ui.bb_task;

/**
 * Carries the name of the class whose tasks were just loaded, for the task screen's title.
 */
public class EventBusbabytask1 {

    private String classname;

    public EventBusbabytask1(String classname) {
        this.classname = classname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
