// Stands in for the RongCloud IM kit's io.rong.imkit.RongContext: the kit's Context, holding the
// user-info cache (id -> UserInfo); ids not in the cache are asked of the app's UserInfoProvider.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongContext extends ContextWrapper {

    private static RongContext sInstance;

    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();
    RongIM.UserInfoProvider mUserInfoProvider;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        sInstance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return sInstance;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return mUserInfoCache;
    }

    /** The cached info of userId, else the provider's, else null. */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo userInfo = mUserInfoCache.get(userId);
        if (userInfo == null && mUserInfoProvider != null) {
            userInfo = mUserInfoProvider.getUserInfo(userId);
        }
        return userInfo;
    }
}
