/*
 * Base activity that sets the content view from getLayoutId inside onCreate, so subclass views can
 * be looked up right after calling super.onCreate.
 */
package com.rentaza.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类：由子类给出布局
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    /**
     * 是否显示返回按钮
     */
    protected abstract boolean isShowBacking();
}
