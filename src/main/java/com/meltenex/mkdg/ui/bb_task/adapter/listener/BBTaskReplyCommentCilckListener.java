package com.meltenex.mkdg.ui.bb_task.adapter.listener;

import com.meltenex.mkdg.bean.result.bb_task.BBTaskReplyCommentBean;

/**
 * 回复评论点击监听器
 */
public interface BBTaskReplyCommentCilckListener {

    /*点击条目*/
    void onclickItem(BBTaskReplyCommentBean mReplyComment, String commentId);
}
