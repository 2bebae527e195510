/*
 * Callback receiving the header's year-month string whenever the shown month changes.
 */
package com.meltenex.mkdg.widght.calendar.custom;

/**
 * @ClassName CustomCalendarMonthChangeListener
 * @Description: 日历月份改变监听
 */
public interface CustomCalendarMonthChangeListener {

    void changeMonth(String monthStr);

}
