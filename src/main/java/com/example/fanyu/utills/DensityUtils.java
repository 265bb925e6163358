package com.example.fanyu.utills;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
