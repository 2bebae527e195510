/*
 * Wraps a CVCalendarView in a vertical layout inflated from custom_calender_child, with a text
 * header and previous/next arrows that page the calendar. Every constructor runs initData, which
 * wires the calendar's select and month-change callbacks. Each callback rewrites the header and
 * forwards the same formatted string to whichever of the two optional listeners has been set.
 * Callers mark days either with a ready map through setSchemeDate or with ExamCalenderSchemeBean
 * entries through addSchemeData, which turns each date string into a coloured Calendar.
 * setRangeToday limits the calendar to a fixed start up to the current date.
 */
package com.meltenex.mkdg.widght.calendar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.exam.ExamCalenderSchemeBean;
import com.meltenex.mkdg.widght.calendar.CVCalendarView;
import com.meltenex.mkdg.widght.calendar.Calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName CustomCalendar
 * @Description: 自定义日历
 */
public class CustomCalendar extends LinearLayout {

    /**
     * Child calendar taken from the inflated layout; scrolling, range and scheme calls are all
     * delegated to it.
     */
    private CVCalendarView mCalendarView;
    /**
     * Optional; while null, a selection only updates the header text.
     */
    private CustomCalendarSelectListener mCustomCalendarSelectListener;
    /**
     * Optional; while null, a month change only updates the header text.
     */
    private CustomCalendarMonthChangeListener mCustomCalendarMonthChangeListener;

    public void setCustomCalendarMonthChangeListener(CustomCalendarMonthChangeListener customCalendarMonthChangeListener) {
        mCustomCalendarMonthChangeListener = customCalendarMonthChangeListener;
    }

    public void setCustomCalendarSelectListener(CustomCalendarSelectListener customCalendarSelectListener) {
        mCustomCalendarSelectListener = customCalendarSelectListener;
    }

    /**
     * Each constructor ends in initData, so the child calendar and its callbacks exist as soon as
     * the view is built.
     */
    public CustomCalendar(Context context) {
        super(context);
        initData(context);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public CustomCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);

    }


    /**
     * The callbacks below capture tv_cv_select_data as a local, so later header updates need no
     * field for it.
     */
    private void initData(Context context) {

        setOrientation(LinearLayout.VERTICAL);
        //通过inflate方法把布局添加到LinearLayout中
        View calender_child = LayoutInflater.from(context).inflate(R.layout.custom_calender_child, null);
        //日历的头结点信息
        ImageView iv_cv_select_pre = calender_child.findViewById(R.id.iv_cv_select_pre);
        // The initial header zero-pads month and day and joins the parts with spaced dashes (month
        // 3, day 7 give " - 03 - 07"), unlike the unspaced strings written by the callbacks.
        TextView tv_cv_select_data = calender_child.findViewById(R.id.tv_cv_select_data);
        ImageView iv_cv_select_next = calender_child.findViewById(R.id.iv_cv_select_next);
        //日历容器
        mCalendarView = calender_child.findViewById(R.id.cv_custom_calender_child);
        //设置默认日期
        tv_cv_select_data.setText(mCalendarView.getCurYear() + " - " + (mCalendarView.getCurMonth() < 10 ? "0" + mCalendarView.getCurMonth() : mCalendarView.getCurMonth()) + " - " + (mCalendarView.getCurDay() < 10 ? "0" + mCalendarView.getCurDay() : mCalendarView.getCurDay()));

        //向前推迟
        iv_cv_select_pre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only pages the calendar; this handler does not touch the header itself.
                mCalendarView.scrollToPre();

            }
        });

        //向后推迟
        iv_cv_select_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mCalendarView.scrollToNext();

            }
        });

        //日历点击事件
        mCalendarView.setOnCalendarSelectListener(new CVCalendarView.OnCalendarSelectListener() {
            // Left empty, so an out-of-range pick neither changes the header nor reaches
            // mCustomCalendarSelectListener.
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {//isClick 是不是点击事件触发

                // Pads single digits, so month 5 and day 9 give "-05-09"; isClick is ignored, so
                // selections not caused by a click notify the listener too.
                String dataStr = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth()) + "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay());
                tv_cv_select_data.setText(dataStr);
                Logger.d("日期选择");

                if (mCustomCalendarSelectListener != null) {
                    mCustomCalendarSelectListener.selectData(dataStr);
                }


            }
        });
        //月份改变
        mCalendarView.setOnMonthChangeListener(new CVCalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {//滑动年月显示
                Logger.d("日期改变");
                // Month-only text, e.g. month 4 gives "-04" after the year; it replaces any full
                // date in the header and is the same string passed to changeMonth.
                String monthStr = year + "-" + (month < 10 ? "0" + month : month);
                tv_cv_select_data.setText(monthStr);
                if (mCustomCalendarMonthChangeListener != null) {
                    mCustomCalendarMonthChangeListener.changeMonth(monthStr);
                }

            }
        });


        // The child was inflated with a null parent, so it only becomes part of this layout here.
        addView(calender_child);// 把inlater 加入自定义的控件中

    }


    /**
     * 添加日历的数据集合
     *
     * @param calendars
     */
    public void setSchemeDate(Map<String, Calendar> calendars) {
        // Skips the call when the child calendar is null, a check that setToCalendar and
        // addSchemeData do not make.
        if (mCalendarView != null) {
            mCalendarView.setSchemeDate(calendars);
        }

    }

    public void setToCalendar(int year, int month, int day) {
        mCalendarView.scrollToCalendar(year, month, day, true, false);

    }

    /**
     * 设置日历可选范围
     */
    public void setRangeToday() {
        //最大到今天
        Date nowData = DateUtils.getNowDate();
        // The lower bound is fixed, while the upper bound is read from the clock on each call.
        mCalendarView.setRange(2020, 1, 1, DateUtils.getYear(nowData), DateUtils.getMonth(nowData), DateUtils.getDay(nowData));
    }


    //添加日历日期
    public void addSchemeData(List<ExamCalenderSchemeBean> examCalenderSchemeBeans) {

        // An empty list returns without calling setSchemeDate, so the calendar keeps whatever
        // scheme data it already had.
        if (examCalenderSchemeBeans.size() == 0) {
            return;
        }

        Map<String, Calendar> schemeDate = new HashMap<>();

        for (ExamCalenderSchemeBean examCalenderSchemeBean : examCalenderSchemeBeans) {
            // Keys come from the built Calendar's toString, so beans whose calendars give equal
            // strings leave only the last one in the map.
            schemeDate.put(getSchemeCalendar(examCalenderSchemeBean.getDataStr(), examCalenderSchemeBean.getColorValue()).toString(), getSchemeCalendar(examCalenderSchemeBean.getDataStr(), examCalenderSchemeBean.getColorValue()));
        }

        mCalendarView.setSchemeDate(schemeDate);
    }

    private Calendar getSchemeCalendar(String dataStr, int color) {
        // The date string must match the yyyy-MM-dd pattern to be parsed.
        Date apply = DateUtils.string2Date(dataStr, new SimpleDateFormat("yyyy-MM-dd"));
        Calendar calendar = new Calendar();
        calendar.setYear(DateUtils.getYear(apply));
        calendar.setMonth(DateUtils.getMonth(apply));
        calendar.setDay(DateUtils.getDay(apply));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // Adds one empty Scheme after setting the colour, so the day carries a scheme entry
        // alongside its scheme colour.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }


}
