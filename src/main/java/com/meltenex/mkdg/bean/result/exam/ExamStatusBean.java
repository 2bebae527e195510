package com.meltenex.mkdg.bean.result.exam;

public class ExamStatusBean {
}
