/*
 * Tab bar whose tabs share the width evenly, with one color for the indicator and selected text
 * and another for unselected text.
 */
package com.rentaza.app.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.rentaza.app.R;
import com.rentaza.app.ui.EnhanceTabLayout;

/**
 * 红色指示条、等分的标签栏
 */
public class EnhanceTabLayoutRed extends EnhanceTabLayout {
    public EnhanceTabLayoutRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        TabLayout tabLayout = getTabLayout();
        // Runs after the parent constructor and replaces its scrollable mode.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_b9211f));
        tabLayout.setTabTextColors(getResources().getColor(R.color.color_33333), getResources().getColor(R.color.color_b9211f));
    }
}
