/*
 * Shows a short toast and skips only a null message; an empty string still shows an empty toast.
 */
package com.rentaza.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示（无内容时不显示：请求失败而非网络异常时，AppException不给消息）
 */
public class XToastUtils {
    public static void show(Context context, String msg) {
        if (msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
