package com.meltenex.mkdg.bean.result.dynamic;

public class DynamicCommentBean {
}
