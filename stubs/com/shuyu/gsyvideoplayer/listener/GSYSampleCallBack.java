// Stand-in for GSYVideoPlayer (not served by any registry): the player's callbacks; override the ones wanted.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    /** Playback reached its end; this stand-in decodes nothing, so it never reports it. */
    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
