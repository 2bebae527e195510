package com.meltenex.mkdg.bean.result.bb_attend;

import java.util.List;

/**
 * One child's attendance for a day: the days attended and that day's punches.
 */
public class BBAttendInfoBean {

    private String reach_day_num;//到园天数
    private List<BBAttendRecordBean> list;

    public String getReach_day_num() {
        return reach_day_num;
    }

    public void setReach_day_num(String reach_day_num) {
        this.reach_day_num = reach_day_num;
    }

    public List<BBAttendRecordBean> getList() {
        return list;
    }

    public void setList(List<BBAttendRecordBean> list) {
        this.list = list;
    }
}
