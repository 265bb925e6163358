package com.example.fanyu.view.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MyTabLayout2 with title-sized text, for tabs that head a whole page.
 */
public class MyTabLayoutBigText extends MyTabLayout2 {

    public MyTabLayoutBigText(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalSize = 16;
        selectedSize = 20;
    }
}
