/*
 * One shared instance reads and writes the user as JSON under a single preferences key; nothing is
 * cached in memory, so each getUser parses the stored string again.
 */
package com.talnevo.bus.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.SPUtils;

/**
 * The logged-in user, kept as JSON in SharedPreferences, so it outlives the process.
 */
public class UserManager {

    private static final String USER_KEY = "user_info";
    private static final UserManager INSTANCE = new UserManager();
    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        UserInfo user = getUser();
        // A saved user with a null or empty token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    /**
     * null when nobody is logged in
     */
    public UserInfo getUser() {
        // Each call returns a fresh object, so changing its fields has no effect until it is
        // passed to saveUser.
        return SPUtils.contains(USER_KEY) ? gson.fromJson(SPUtils.getString(USER_KEY), UserInfo.class) : null;
    }

    public void saveUser(UserInfo user) {
        SPUtils.put(USER_KEY, gson.toJson(user));
    }

    public void clear() {
        SPUtils.remove(USER_KEY);
    }
}
