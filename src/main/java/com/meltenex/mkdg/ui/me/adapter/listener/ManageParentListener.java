/*
 * Callback that hands a member id string to its implementer.
 */
package com.meltenex.mkdg.ui.me.adapter.listener;

/**
 * 管理家长
 */

public interface ManageParentListener {
    void installListener(String member_id);
}
