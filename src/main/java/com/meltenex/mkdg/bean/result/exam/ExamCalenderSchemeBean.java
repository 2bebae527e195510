/*
 * Pairs a text value with an int color value, both settable after construction.
 */
package com.meltenex.mkdg.bean.result.exam;

public class ExamCalenderSchemeBean {


    private String dataStr;
    /**
     * The -1 initializer is always overwritten, since the only constructor assigns colorValue from
     * its argument.
     */
    private int colorValue = -1;

    public ExamCalenderSchemeBean(String dataStr, int colorValue) {
        this.dataStr = dataStr;
        this.colorValue = colorValue;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }
}
