/*
 * Holds one payment record as text fields, plus the list of child and parent entries it covered,
 * read and written only through paired getters and setters. No field is checked or converted, so
 * amounts, month and times stay strings and each is null until set. Only the entry list is guarded
 * against null, by being created on first read.
 */
package com.meltenex.mkdg.bean.result.me;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera viewing payment with the parents it paid for.
 */
public class PaidMonitorRecordInfoBean {

    private String out_trade_no;
    private String pay_amount;
    private String month;
    private String pay_time;
    private String class_name;
    private String pay_type;
    private String voucher_seal;
    private List<PaidMonitorRecordStuParentBean> student_parent;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getVoucher_seal() {
        return voucher_seal;
    }

    public void setVoucher_seal(String voucher_seal) {
        this.voucher_seal = voucher_seal;
    }

    /**
     * Never returns null: a missing list is replaced by a new empty ArrayList that is kept in the
     * field, so items added to the returned list stay with this record. A later
     * setStudent_parent(null) clears it again until the next read.
     */
    public List<PaidMonitorRecordStuParentBean> getStudent_parent() {
        if (student_parent == null) {
            student_parent = new ArrayList<>();
        }
        return student_parent;
    }

    public void setStudent_parent(List<PaidMonitorRecordStuParentBean> student_parent) {
        this.student_parent = student_parent;
    }
}
