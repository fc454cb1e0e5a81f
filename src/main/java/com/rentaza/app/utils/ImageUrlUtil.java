/*
 * Passes image URLs through unchanged, null included, and ignores the width.
 */
package com.rentaza.app.utils;

/**
 * 图片地址
 */
public class ImageUrlUtil {
    /**
     * 指定宽度的图片地址；服务器只提供原图，返回原地址
     */
    public static String getImageUrl(String url, int width) {
        return url;
    }
}
