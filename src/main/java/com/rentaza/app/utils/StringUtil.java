/*
 * String checks and price formatting.
 */
package com.rentaza.app.utils;

import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * 价格显示，如 12.5 → "￥12.50"
     */
    public static String priceToString(float price) {
        // Locale.US keeps a dot as the decimal separator on any device locale; 3 gives ￥3.00.
        return "￥" + String.format(Locale.US, "%.2f", price);
    }
}
