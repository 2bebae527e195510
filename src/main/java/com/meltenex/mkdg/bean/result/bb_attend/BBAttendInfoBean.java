package com.meltenex.mkdg.bean.result.bb_attend;

public class BBAttendInfoBean {
}
