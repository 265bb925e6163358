package com.example.fanyu.view.adbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.example.fanyu.bean.AdBanner;
import com.example.fanyu.utills.image.ImageLoader;

/**
 * Banner page that shows the thumb image of one AdBanner, cropped to fill the page.
 */
public class ImageHolderView implements Holder<AdBanner> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdBanner data) {
        ImageLoader.getLoader().loadAd(context, data.thumb, imageView);
    }
}
