package com.example.fanyu.othercommon;

import android.content.Context;
import android.webkit.WebView;

import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.bean.AdBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: opening what a banner points to, and image taps in HTML shown by a WebView.
 */
public class AppCommon {
    private static final Pattern IMG_SRC = Pattern.compile(
            "<img\\b[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Opens the banner's target by its type: 1 star, 2 article, 3 video, 4 goods. Other types do
     * nothing.
     */
    public static void adSkip(AdBanner banner, Context context) {
        String id = banner.id + "";
        switch (banner.type) {
            case 1:
                StarProfileActivity.actionStart(context, id);
                break;
            case 2:
                MsgDetailActivity.actionStart(context, id);
                break;
            case 3:
                VideoDetaiActivity.actionStart(context, id);
                break;
            case 4:
                GoodDetailActivity.actionStart(context, id);
                break;
        }
    }

    /**
     * Makes every img of the loaded page call app.openImage(src) when tapped. Call it once the
     * page has finished loading, with a MyJavascriptInterface added as "app".
     */
    public static void setWebImageClick(WebView webView) {
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "window.app.openImage(this.getAttribute('src'));};}})()");
    }

    /**
     * The src of each img tag in the html, in page order; empty for null html.
     */
    public static List<String> returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) return urls;
        Matcher m = IMG_SRC.matcher(html);
        while (m.find()) {
            urls.add(m.group(1).replace("&amp;", "&"));
        }
        return urls;
    }
}
