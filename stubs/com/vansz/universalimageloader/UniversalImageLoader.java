// Stand-in for UniversalImageLoader (not served by any registry): loads an URL or Uri into an ImageView with Glide.
package com.vansz.universalimageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class UniversalImageLoader {
    private final Context context;

    private UniversalImageLoader(Context context) {
        this.context = context;
    }

    public static UniversalImageLoader with(Context context) {
        return new UniversalImageLoader(context);
    }

    /** source is a String URL or path, or a Uri. */
    public void loadSource(Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }
}
