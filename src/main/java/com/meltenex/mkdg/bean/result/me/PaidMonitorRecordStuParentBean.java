/*
 * Holds one entry of a payment's list as four text fields with paired getters and setters; nothing
 * is parsed or validated, so the amount and expiry date are kept exactly as given and stay null
 * until set.
 */
package com.meltenex.mkdg.bean.result.me;

/**
 * A child and parent paid for in one payment.
 */
public class PaidMonitorRecordStuParentBean {

    private String baby_name;
    private String parent_name;
    private String pay_amount;
    private String expire_date;

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }
}
