// Stand-in for RongCloud IMLib (chat service) Group: a chat group's id, name and portrait, handed to RongIM (which does not keep them).
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    public Group(String id, String name, Uri portraitUri) {
    }
}
