// Stands in for the RongCloud demo's io.rong.app.DemoContext: the app-side lists of known chat
// users (all user infos, and friends). Only the members the app calls.
package io.rong.app;

import android.content.Context;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class DemoContext {

    private static DemoContext sInstance;

    private final List<UserInfo> mUserInfos = new ArrayList<>();
    private final List<UserInfo> mFriends = new ArrayList<>();

    public static void init(Context context) {
        sInstance = new DemoContext();
    }

    public static DemoContext getInstance() {
        return sInstance;
    }

    public List<UserInfo> getUserInfos() {
        return mUserInfos;
    }

    public List<UserInfo> getFriends() {
        return mFriends;
    }
}
