/*
 * Frame that hosts a TabLayout created in code and sized to fill the frame, and forwards tab
 * adding and tab-selection listeners to it.
 */
package com.rentaza.app.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可滑动的标签栏：按文字添加标签
 */
public class EnhanceTabLayout extends FrameLayout {
    private final TabLayout mTabLayout;

    /**
     * Only the constructor used by XML inflation exists.
     */
    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        // Scrollable by default; subclasses change the mode and colors through getTabLayout after
        // this constructor returns.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        addView(mTabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void addTab(String title) {
        mTabLayout.addTab(mTabLayout.newTab().setText(title));
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }
}
