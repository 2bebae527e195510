package com.meltenex.mkdg.ui.bb_task.response;

public class CommTaskPage<T> {
}
