// Stands in for the RongCloud IM SDK's io.rong.imlib.model.UserInfo: a chat user's id, name and
// portrait (not shown by the stand-in). Only the members the app and the stand-in call.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String mUserId;
    private final String mName;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }
}
