/*
 * Binds remote images into ImageViews with xUtils. Every URL goes through HttpUtils.serverUrl, so
 * image hosts follow the server property, and every image is center-cropped.
 */
package com.rentaza.app.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.rentaza.app.http.HttpUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片加载（xUtils）
 */
public class ImageLoaderUtil {
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        x.image().bind(imageView, HttpUtils.serverUrl(url), options(defaultRes, 0));
    }

    /**
     * 圆角图片
     */
    public static void displayImageYuan(String url, ImageView imageView, int defaultRes, Callback.CommonCallback<Drawable> callback) {
        // The corner radius is 8 dp converted to pixels; the callback is passed on to the load.
        x.image().bind(imageView, HttpUtils.serverUrl(url), options(defaultRes, DensityUtil.dip2px(8)), callback);
    }

    /**
     * The same drawable shows while loading and on failure; a radius of 0 means square corners.
     */
    private static ImageOptions options(int defaultRes, int radius) {
        return new ImageOptions.Builder()
                .setLoadingDrawableId(defaultRes)
                .setFailureDrawableId(defaultRes)
                .setRadius(radius)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }
}
