package com.meltenex.mkdg.bean.result.home;

public class HomeTeacherRankBean {
}
