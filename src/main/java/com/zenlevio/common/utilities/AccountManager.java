package com.zenlevio.common.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenlevio.common.BaseApp;
import com.zenlevio.common.models.entities.User;

/**
 * Keeps the logged-in user as JSON in the app's preferences. store() replaces the saved user.
 */
public class AccountManager {
    private static final String PREFS_NAME = "account";
    private static final String KEY_USER = "current_user";

    private static SharedPreferences getPrefs() {
        return BaseApp.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nobody is logged in.
     */
    public static User getCurrentUser() {
        String json = getPrefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean isLoggedIn() {
        return getPrefs().contains(KEY_USER);
    }

    public static void store(User user) {
        getPrefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * Forgets the user and the chat token, so the next start does not connect the old account.
     */
    public static void logout() {
        getPrefs().edit().remove(KEY_USER).apply();
        RongUtils.saveRongToken(null);
    }
}
