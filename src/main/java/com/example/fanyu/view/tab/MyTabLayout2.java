package com.example.fanyu.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * TabLayout whose tabs are plain text views: the selected tab's text is bold, larger and in the
 * accent colour.
 */
public class MyTabLayout2 extends TabLayout {
    /** Text sizes in sp of the unselected and the selected tab. */
    protected float normalSize = 14, selectedSize = 16;

    public MyTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                style(tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                style(tab);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * Replaces the tabs with one per title; the first one is selected.
     */
    public void setTitle(List<String> titles) {
        removeAllTabs();
        for (String title : titles) {
            TextView tv = new TextView(getContext());
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            Tab tab = newTab().setCustomView(tv);
            addTab(tab);
            style(tab);
        }
    }

    private void style(Tab tab) {
        TextView tv = (TextView) tab.getCustomView();
        boolean selected = tab.isSelected();
        tv.setTextSize(selected ? selectedSize : normalSize);
        tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tv.setTextColor(Color.parseColor(selected ? "#FF5A3C" : "#666666"));
    }
}
