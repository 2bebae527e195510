// Stand-in for RongCloud IMLib (chat service) UserInfo: a chat user's id, name and portrait, handed to RongIM (which does not keep them).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
