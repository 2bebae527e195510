// Stand-in for RongCloud IMLib (chat service) Group: id, name and portrait of a chat group.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private final String mId;
    private final String mName;
    private final Uri mPortraitUri;

    public Group(String id, String name, Uri portraitUri) {
        mId = id;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }
}
