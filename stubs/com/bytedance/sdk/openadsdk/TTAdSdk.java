// Stand-in for the Pangle ad SDK (not served by any registry): init reports success; ads are blank views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.debug) {
            Log.d("TTAdSdk", "init appId=" + config.appId);
        }
        if (config.asyncInit) {
            new Handler(Looper.getMainLooper()).post(callback::success);
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
