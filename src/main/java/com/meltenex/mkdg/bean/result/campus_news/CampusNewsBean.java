package com.meltenex.mkdg.bean.result.campus_news;

public class CampusNewsBean {
}
