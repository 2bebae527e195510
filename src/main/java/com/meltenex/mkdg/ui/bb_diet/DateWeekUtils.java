/*
 * Helpers working on yyyy-MM-dd date strings: the Monday-to-Sunday week that contains a date, the
 * weekday as a label or a Monday-first number, and a day offset. Each method creates its own
 * SimpleDateFormat and Calendar, so no state is shared between calls.
 */
package com.meltenex.mkdg.ui.bb_diet;

import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.bean.result.bb_diet.DateWeekForm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 一周的日期
 */

public class DateWeekUtils {

    /**
     * 获取所选日期所在周的周一到周日的日期列表
     */
    public static List<DateWeekForm> getDateWeekList(String mSelectData) {

        List<DateWeekForm> sDateList = new ArrayList<>();
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // With Monday as the first day, setting DAY_OF_WEEK stays inside the same week: a
            // Sunday maps back to the Monday six days earlier, not to the next day.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTimeInMillis(DateUtils.string2Millis(mSelectData,sDateFormat));
            calendar.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
            Date startDay = calendar.getTime();

            calendar.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
            Date endDay = calendar.getTime();

            Calendar dd1 = Calendar.getInstance();
            Calendar dd2 = Calendar.getInstance();
            dd1.setTime(startDay);
            dd2.setTime(endDay);
            // The end is moved one day past Sunday so that before() still includes Sunday, which
            // gives seven entries from Monday to Sunday.
            dd2.add(Calendar.DAY_OF_YEAR, 1);
            while (dd1.before(dd2)) {
                String time = sDateFormat.format(dd1.getTime());
                String weekStr = dateToWeek(time);
                String weekStrInt = dateToWeekInt(time);
                sDateList.add(new DateWeekForm(time,weekStr, weekStrInt));
                dd1.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns an empty list rather than a partial week.
            sDateList.clear();
        }
        return sDateList;
    }



    //把日期转为周
    public static String dateToWeek(String datetime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = sDateFormat.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w falls in 0 to 6. For example,
        // Monday gives 2 - 1 = 1, which is "周一".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    //把日期转为周
    public static String dateToWeekInt(String datetime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Sunday maps to "7" and Monday to "1", giving Monday-first numbering; a Wednesday has
        // DAY_OF_WEEK 4, so w = 3 and the result is "3".
        String[] weekDays = {"7", "1", "2", "3", "4", "5", "6"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = sDateFormat.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;

        return weekDays[w];
    }

    public static String getNDate(String yyyyMMdd, int offest){
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(DateUtils.string2Millis(yyyyMMdd,sDateFormat));
        // Adding to DAY_OF_MONTH rolls over month and year boundaries, so subtracting 7 from the
        // 3rd of a month gives a day in the previous month.
        cal.add(Calendar.DAY_OF_MONTH, offest);
        return sDateFormat.format(cal.getTime());
    }
}
