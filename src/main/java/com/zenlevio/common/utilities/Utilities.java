/*
 * Static helpers for reading a string from the application's manifest meta-data, checking email
 * and phone text against Android's built-in Patterns, and refreshing the friend list. loadFriends
 * is asynchronous: the request returns at once and the Retrofit callback later writes the server's
 * list to the local database and rebuilds the shared in-memory user-info and friend lists. Nothing
 * is requested when no user is logged in.
 */
package com.zenlevio.common.utilities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import com.zenlevio.common.RongApp;
import com.zenlevio.common.api.ServiceUtils;
import com.zenlevio.common.database.MedicalDbAdapter;
import com.zenlevio.common.datasources.Response;
import com.zenlevio.common.models.entities.User;

import io.rong.app.DemoContext;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public final class Utilities {

    public static String getMetaData(Context context, String key) {
        String result = null;
        // A null context or key gives null without touching the package manager.
        if (context == null || key == null) {
            return result;
        }

        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai != null ? ai.metaData : null;
            // The result is null when the manifest has no meta-data block or lacks the key; a
            // missing package name is caught below and also yields null.
            result = bundle != null ? bundle.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            // if we can't find it in the manifest, just return null
        }

        return result;
    }

    /**
     * Blank input is rejected before the regex; otherwise the whole string must match
     * Patterns.EMAIL_ADDRESS, so surrounding spaces make it fail.
     */
    public static boolean isEmailValid(String email) {
        if (Strings.isBlank(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    public static boolean isMobileValid(String mobile) {
        if (Strings.isBlank(mobile)) {
            return false;
        } else {
            // Patterns.PHONE is loose: it accepts digits mixed with separators such as spaces,
            // dashes, dots or parentheses, and an optional leading plus.
            return Patterns.PHONE.matcher(mobile).matches();
        }
    }

    /**
     * Fetches the logged-in user's friends and replaces the local friend table with them. Then
     * the friends of an earlier load are taken out of both in-memory lists and each friend is
     * added to both.
     */
    public static void loadFriends() {
        if (AccountManager.isLoggedIn()) {
            Log.v("LCB", "util:"+AccountManager.getCurrentUser().userId);
            ServiceUtils.getApiService().friendService().
                    friendList(AccountManager.getCurrentUser().userId, new Callback<Response<List<User>>>() {
                        @Override
                        public void success(Response<List<User>> listResponse, retrofit.client.Response response) {
                            // Only a successful reply with a non-null list reaches the database or
                            // memory; an empty list still goes through and empties both in-memory
                            // lists.
                            if (listResponse.isSuccessed() && listResponse.mData != null) {
                                MedicalDbAdapter medicalDbAdapter = new MedicalDbAdapter(RongApp.getAppContext());
                                medicalDbAdapter.clearAndSave(listResponse.mData);

                                if (listResponse.mData != null) {
                                    // Order matters: entries equal to the old friends are removed
                                    // from the user-info list while the friend list still holds
                                    // them, and clearing first would leave them behind next to the
                                    // new load.
                                    DemoContext.getInstance().getUserInfos().removeAll(DemoContext.getInstance().getFriends());
                                    DemoContext.getInstance().getFriends().clear();
                                    for (User u : listResponse.mData) {
                                        Uri uri = Uri.parse("http://203.0.113.57:8080/yimai/imageController/img/" +
                                                "getById?id=" + u.photoId);
                                        // One UserInfo object is shared by both lists, with the
                                        // user id as text and a portrait URL built from photoId.
                                        UserInfo friend = new UserInfo(u.userId + "", u.userName, uri);
                                        DemoContext.getInstance().getUserInfos().add(friend);
                                        DemoContext.getInstance().getFriends().add(friend);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
        }
    }

}
