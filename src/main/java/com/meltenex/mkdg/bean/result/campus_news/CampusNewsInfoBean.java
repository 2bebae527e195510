package com.meltenex.mkdg.bean.result.campus_news;

public class CampusNewsInfoBean {
}
