/*
 * Gets a Rong IM token for the logged-in user from the app server, keeps it in shared preferences,
 * and connects the Rong IM client with it. getTokenFromServer sends the user's id, name and
 * portrait URL, saves the returned token, then calls connectRong. connectRong reads the token back
 * from preferences instead of taking it as an argument, so a token must be saved before it can do
 * anything. saveRongToken and getRongToken are the shared way to reach the stored value. After a
 * connection succeeds, the current user's name and portrait go into the Rong context's user-info
 * cache.
 */
package com.zenlevio.common.utilities;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zenlevio.common.BaseApp;
import com.zenlevio.common.RongCloudEvent;
import com.zenlevio.common.api.rong.RongServiceUtils;
import com.zenlevio.common.models.entities.User;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import me.alexrs.prefs.lib.Prefs;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RongUtils {

    /**
     * Preference key shared by the save, read and server-fetch paths; changing it orphans any
     * token saved under the old key.
     */
    private static final String TOKEN = "token";

    public static void getTokenFromServer(boolean isDoctor) {

        if (AccountManager.isLoggedIn()) {
            User user = AccountManager.getCurrentUser();
            String userId = user.userId + "";
            String name = user.userName;
            // The portrait id comes from personalPhotoId when isDoctor is true and from photoUrl
            // otherwise, and is appended as the id query value.
            String portraitUri = "http://203.0.113.57:8080/yimai/imageController/img/" + "getById?id=" +
                    (isDoctor ? user.personalPhotoId : user.photoUrl);

            RongServiceUtils.getApiService().rongService().getToken(userId, name, portraitUri,
                    new Callback<com.zenlevio.common.api.rong.User>() {

                        @Override
                        public void success(com.zenlevio.common.api.rong.User user, Response response) {
                            // A missing body or a reply not marked successful leaves the stored
                            // token and connection as they were; request failures below are
                            // ignored as well.
                            if (user != null && user.isSuccess()) {
                                Prefs.with(BaseApp.getAppContext()).save(TOKEN, user.token);
                                // Must follow the save, since connectRong reads the token from
                                // preferences.
                                connectRong();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }

                    });
        }
    }

    public static void saveRongToken(String token) {
        Prefs.with(BaseApp.getAppContext()).save(TOKEN, token);
    }

    public static String getRongToken() {
        // Returns null when no token has been saved.
        return Prefs.with(BaseApp.getAppContext()).getString(TOKEN, null);
    }

    public static void connectRong() {
        String token = getRongToken();
        // No connect attempt is made unless a non-blank token is stored.
        if (!Strings.isBlank(token)) {
            Log.v("LCB", "connectRong()");

            RongIM.connect(getRongToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Toast.makeText(BaseApp.getAppContext(), "onTokenIncorrect", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String userId) {
                    RongCloudEvent.getInstance().setOtherListener();

                    if (AccountManager.isLoggedIn()) {
                        User user = AccountManager.getCurrentUser();
                        // The cache key is the user id as text, the same id given to the UserInfo;
                        // this portrait is built from photoId, not from the field used when
                        // requesting the token.
                        RongContext.getInstance().getUserInfoCache().put("" + user.userId,
                                new UserInfo(String.valueOf(user.userId), user.userName,
                                        Uri.parse("http://203.0.113.57:8080/yimai/imageController/img/" + "getById?id=" +
                                                user.photoId)));
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Toast.makeText(BaseApp.getAppContext(), "error", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }
}
