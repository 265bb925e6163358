package com.example.fanyu.view.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player of the video detail screen: the standard player plus a network tip that shows
 * while the video is being prepared, until the screen hides it.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private final TextView netTip;

    public SampleControlVideo(Context context) {
        this(context, null);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        netTip = new TextView(context);
        netTip.setText("正在缓冲...");
        netTip.setTextColor(Color.WHITE);
        netTip.setVisibility(GONE);
        addView(netTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (state == CURRENT_STATE_PREPAREING) {
            netTip.setVisibility(VISIBLE);
        } else if (state == CURRENT_STATE_NORMAL) {
            hideNetTip();
        }
    }

    public void hideNetTip() {
        netTip.setVisibility(GONE);
    }
}
