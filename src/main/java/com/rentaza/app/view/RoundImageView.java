/*
 * Circular clip: the radius is half the shorter side, so a 100x60 view gets 30 px and fully
 * rounded ends.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片
 */
public class RoundImageView extends CustomRoundAngleImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }
}
