/*
 * Holds one amount as a string, returned exactly as set and null until set.
 */
package com.meltenex.mkdg.bean.result.me;

public class PayMonitorCalculationBean {
    /**
     * 计算出金额
     */
    private String pay_amount;

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }
}
