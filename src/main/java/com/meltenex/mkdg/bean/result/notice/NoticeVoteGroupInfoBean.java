/*
 * Wraps a single NoticeCommonInfoBean in a private field named data.
 */
package com.meltenex.mkdg.bean.result.notice;

public class NoticeVoteGroupInfoBean {
    private NoticeCommonInfoBean data;
}
