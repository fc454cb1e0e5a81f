/*
 * Same 8 dp rounded clipping as its parent, with no behaviour of its own.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（轮播、广告、头像）
 */
public class CustomRoundAngleImageView2 extends CustomRoundAngleImageView {
    public CustomRoundAngleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
