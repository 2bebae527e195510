/*
 * Carries one vote option as the string optStr through a plain getter and setter.
 */
package com.meltenex.mkdg.bean.result.notice;

public class VoteOptionForm {

    private String optStr;

    public String getOptStr() {
        return optStr;
    }

    public void setOptStr(String optStr) {
        this.optStr = optStr;
    }
}
