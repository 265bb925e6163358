package com.example.fanyu.utills;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads colours, strings, drawables and dimensions from the app's resources.
 */
public class ResourcesUtils {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimen(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }
}
