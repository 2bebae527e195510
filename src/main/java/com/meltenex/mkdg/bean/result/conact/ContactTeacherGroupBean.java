package com.meltenex.mkdg.bean.result.conact;

public class ContactTeacherGroupBean {
}
