/*
 * Lazily created singleton wrapping Glide requests for the app's image views. Each load method
 * builds a RequestOptions with the shared icon_place drawable, full disk caching and an optional
 * crop or corner transform, then loads a URL or Uri into an ImageView. It also offers a blocking
 * Bitmap fetch and a save path: saveImgToLocal downloads the image through Glide, and on success
 * saveToAlbum copies the downloaded file into the DCIM folder and asks the media scanner to index
 * it.
 */
package com.example.fanyu.utills.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.example.fanyu.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

public final class ImageLoader {

    /**
     * volatile so that the double-checked locking in getLoader publishes a fully constructed
     * instance to other threads.
     */
    private volatile static ImageLoader loader;

    public static ImageLoader getLoader() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (loader == null) {
            synchronized (ImageLoader.class) {
                if (loader == null) {
                    loader = new ImageLoader();
                }
            }
        }
        return loader;
    }

    private ImageLoader() {
    }

    /*
     加载头像，圆形
          */
    public void loadAvatar(Context context, String imageUrl, ImageView target) {


        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place)//错误占位图，但是还是会看见加载取得的默认图
                .fallback(R.drawable.icon_place)//对null url起作用
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存策略
                .encodeQuality(90);//图片压缩质量

        // The application context ties the request to the app's lifecycle rather than an
        // activity's, so the request is not paused or cleared when the calling screen stops.
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    /*
广告图
     */
    public void loadAd(Context context, String imageUrl, ImageView target) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL )
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place)
                .fallback(R.drawable.icon_place)//对null url起作用
                .encodeQuality(90);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }


    /**
     * 加载大图
     *
     * @param context
     * @param imageUrl
     * @param target
     */
    public void loadBigPic(Context context, String imageUrl, ImageView target) {
        // No placeholder is set, so the view keeps what it showed until the image arrives;
        // encodeQuality sets the compression Glide uses when writing bitmaps to its disk cache.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存策略
                .encodeQuality(100);

        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param imageUrl
     * @param target
     * @param radiusInDP
     * @param margin
     */
    public void loadImageWithCorner(Context context, String imageUrl, ImageView target, int radiusInDP, int margin) {
        RoundedCorners roundedCorners = new RoundedCorners(radiusInDP);
        RequestOptions options = new RequestOptions();
        // CenterCrop is listed before RoundedCorners, so the corners are cut on the
        // already-cropped image.
        options = options.transform(new CenterCrop(), roundedCorners);
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place)
                .encodeQuality(90);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    public void loadPicWithStringSignature(Context context, Uri uri, ImageView target) {
        // The timestamp signature gives every call a new cache key, so a changed image behind the
        // same Uri is reloaded rather than served from cache. This loader uses the passed context,
        // which binds the request to that component's lifecycle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place)//错误占位图，但是还是会看见加载取得的默认图
                .fallback(R.drawable.icon_place)//对null url起作用
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL) //磁盘缓存策略
                .encodeQuality(90)//图片压缩质量
                .signature(new ObjectKey(System.currentTimeMillis()));

        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(target);
    }

    public void loadImageWithCorner(Context context, String imageUrl, ImageView target) {

        // Fixed 20 px radius applied without a crop, so the image keeps its own aspect inside the
        // view.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place).fallback(R.drawable.icon_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(roundedCorners);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    public void loadImageWithTopCorner(Context context, String imageUrl, ImageView target) {

        // Same 20 px RoundedCorners transform as loadImageWithCorner; RoundedCorners rounds all
        // four corners.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_place)//占位图
                .error(R.drawable.icon_place).fallback(R.drawable.icon_place)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(roundedCorners);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(target);
    }

    public Bitmap getBitmap(Context context, String imageUrl) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap()
                .load(imageUrl);
        try {
            // submit().get() blocks the calling thread until the Bitmap is decoded; a failed load
            // or an interruption is printed and the method yields null.
            return requestBuilder.submit().get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveImgToLocal(Context context, String img) {
        // downloadOnly fetches the source file through Glide's disk cache, and preload starts the
        // request with no view target. Both callbacks return false, so Glide still passes the
        // result on to the target.
        Glide.with(context).downloadOnly().load(img).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                // The download toast comes first; saveToAlbum then reports the copy result with
                // its own toast.
                saveToAlbum(context, resource.getAbsolutePath());
                return false;
            }
        }).preload();
    }

    private void saveToAlbum(Context context, String path) {
        String dcimPath = PathUtils.getExternalDcimPath();
        // The millisecond timestamp keeps file names distinct between saves, for example
        // content_<millis>.png.
        File destFile = new File(dcimPath, "content_" + System.currentTimeMillis() + ".png");
        // The copy's boolean result picks the success or failure toast, and only a successful copy
        // triggers the scan broadcast.
        if (FileUtils.copy(path, destFile.getAbsolutePath())) {
            // 通知图库所存的媒体发生改变，如果不设置图库不会及时更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destFile.getAbsolutePath())));
            ToastUtils.showShort("图片保存到相册成功");
        } else {
            ToastUtils.showShort("图片保存到相册失败");
        }
    }
}
