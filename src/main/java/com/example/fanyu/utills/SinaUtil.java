package com.example.fanyu.utills;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens Weibo pages.
 */
public class SinaUtil {

    /**
     * Opens the profile of uid in the Weibo app when one is installed, otherwise the weibo.com
     * page in the browser.
     */
    public static void openUserInfoByUid(Context context, String uid) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sinaweibo://userinfo?uid=" + uid));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://weibo.com/u/" + uid));
        }
        context.startActivity(intent);
    }
}
