package com.meltenex.mkdg.ui.campus_news;

public class Category_listBean {
}
