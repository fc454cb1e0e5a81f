/*
 * NestedScrollView with no added behaviour; nested scrolling with inner lists comes from the base
 * class.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 首页、分类页的滑动容器，可嵌套列表滑动
 */
public class StickyScrollView extends NestedScrollView {
    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
