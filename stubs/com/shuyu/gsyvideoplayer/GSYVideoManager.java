// Stand-in for GSYVideoPlayer (not served by any registry): the one shared "media player"; prepares the current player's video (nothing is decoded) and releases it.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer listener;
    private StandardGSYVideoPlayer lastListener;
    private Handler handler;
    private Runnable pendingPrepare;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    public StandardGSYVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(StandardGSYVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    /** Reports onPrepared to the current listener on the main thread, as a real preparation would. */
    public void prepare() {
        releaseMediaPlayer();
        StandardGSYVideoPlayer target = listener;
        handler = new Handler(Looper.getMainLooper());
        pendingPrepare = () -> {
            pendingPrepare = null;
            target.onPrepared();
        };
        handler.post(pendingPrepare);
    }

    public void releaseMediaPlayer() {
        if (pendingPrepare != null) handler.removeCallbacks(pendingPrepare);
        pendingPrepare = null;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.listener != null) INSTANCE.listener.onCompletion();
        INSTANCE.releaseMediaPlayer();
    }
}
