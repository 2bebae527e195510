package com.meltenex.mkdg.bean.result.news;

public class NewsUserBean {
}
