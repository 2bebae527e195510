/*
 * Callbacks for removing a member at a position and adding members.
 */
package com.meltenex.mkdg.ui.contact.adapter.listener;

public interface ContactGroupUserListener {
    void delUser(int pos);
    void addMember();
}
