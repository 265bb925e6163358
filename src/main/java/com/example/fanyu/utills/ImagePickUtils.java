package com.example.fanyu.utills;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.example.fanyu.bean.ImageBean;
import com.example.fanyu.utills.image.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with PictureSelector. The result comes back to the activity's onActivityResult
 * with request code PictureConfig.CHOOSE_REQUEST (188), read with
 * PictureSelector.obtainMultipleResult.
 */
public class ImagePickUtils {

    /** PictureSelector draws its thumbnails and previews through Glide. */
    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.getLoader().loadBigPic(context, url, imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            ImageLoader.getLoader().loadBigPic(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            ImageLoader.getLoader().loadBigPic(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.getLoader().loadBigPic(context, url, imageView);
        }
    };

    /**
     * Opens the image picker, with a camera tile, for up to max images; selected comes in
     * already ticked.
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selected, int max) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ENGINE)
                .selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(max)
                .isCamera(true)
                .selectionData(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One ImageBean per picked image, with its file path.
     */
    public static List<ImageBean> getImagebeans(List<LocalMedia> medias) {
        List<ImageBean> beans = new ArrayList<>();
        for (LocalMedia media : medias) {
            ImageBean bean = new ImageBean();
            bean.path = media.getRealPath();
            beans.add(bean);
        }
        return beans;
    }
}
