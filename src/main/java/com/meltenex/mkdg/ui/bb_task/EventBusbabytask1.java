package com.meltenex.mkdg.ui.bb_task;

public class EventBusbabytask1 {
}
