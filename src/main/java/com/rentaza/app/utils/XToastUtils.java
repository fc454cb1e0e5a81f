package com.rentaza.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class XToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
