/*
 * Event carrying a class id; when it is posted, both list fragments reload page 1 for that class.
 */
package com.meltenex.mkdg.ui.bb_task;

public class EventBusbabytask {
    public String Cid;

    public EventBusbabytask(String cid) {
        Cid = cid;
    }

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }
}
