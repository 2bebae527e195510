package com.meltenex.mkdg.bean.result.bb_task;

public class BBTaskStudentBean {
}
