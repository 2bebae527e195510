package com.meltenex.mkdg.bean.result.home;

public class HomeSchoolBean {
}
