/*
 * Keeps a static reference to the running Application for the preference helpers; getInstance
 * returns null until onCreate has run.
 */
package com.rentaza.app.base;

import android.app.Application;

import org.xutils.x;

/**
 * 应用入口：初始化xUtils，并为缓存工具提供Context
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }
}
