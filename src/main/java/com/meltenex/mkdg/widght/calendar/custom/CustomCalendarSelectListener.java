package com.meltenex.mkdg.widght.calendar.custom;

/**
 * @ClassName CustomCalendarSelectListener
 * @Description: 日历选择监听
 */
public interface CustomCalendarSelectListener {

    /**
     * data is yyyy-MM-dd, zero-padded, e.g. "2021-03-05".
     */
    void selectData(String data);

}
