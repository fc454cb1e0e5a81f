/*
 * Boolean flags kept in one private preferences file. The file is looked up through MyApplication
 * on each call, so using these methods needs the application's onCreate to have run.
 */
package com.rentaza.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentaza.app.base.MyApplication;

/**
 * 本地缓存（SharedPreferences）
 */
public class MySharedCache {
    private static final String NAME = "shared_cache";

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        // Later reads see the value at once, while the disk write happens in the background.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
