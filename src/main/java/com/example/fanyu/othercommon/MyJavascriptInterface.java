package com.example.fanyu.othercommon;

import android.webkit.JavascriptInterface;

import com.example.fanyu.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * The "app" object of a WebView showing HTML: AppCommon.setWebImageClick makes a tapped image
 * call openImage, which previews the page's images starting from the tapped one.
 */
public class MyJavascriptInterface {
    private final BaseActivity context;
    private final List<String> imageUrls;

    /**
     * imageUrls are the page's image sources (AppCommon.returnImageUrlsFromHtml); the preview
     * needs the activity to return true from imagePreview().
     */
    public MyJavascriptInterface(BaseActivity context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * Called by the page on the WebView's JavaScript thread, so the preview opens on the UI
     * thread. An image missing from the list is previewed alone.
     */
    @JavascriptInterface
    public void openImage(String src) {
        int index = imageUrls.indexOf(src);
        List<String> urls = index < 0 ? Collections.singletonList(src) : imageUrls;
        context.runOnUiThread(() -> context.onLoadImgList(Math.max(index, 0), urls));
    }
}
