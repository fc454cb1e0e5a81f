/*
 * Keeps the login flag and the auth token in their own private preferences file, looked up through
 * MyApplication on each call.
 */
package com.rentaza.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentaza.app.Constant;
import com.rentaza.app.base.MyApplication;

/**
 * 用户登录状态与令牌缓存
 */
public class UserInfoUtils {
    private static final String LOGIN = "login";
    private static final String AUTH = "auth";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(Constant.USER_INFO, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return prefs().getBoolean(LOGIN, false);
    }

    public static void cacheLogin(boolean login) {
        prefs().edit().putBoolean(LOGIN, login).apply();
    }

    public static String getAuth() {
        // Null until a token is cached, and then HttpUtils sends no cookie.
        return prefs().getString(AUTH, null);
    }

    /**
     * The flag and the token are written separately and can disagree.
     */
    public static void cacheAuth(String auth) {
        prefs().edit().putString(AUTH, auth).apply();
    }
}
