// Stand-in for GSYVideoPlayer (not served by any registry): turns the activity between portrait and landscape, by click or, when enabled, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationListener;

    /**
     * The player argument is never used in this stub, while GSYVideoPlayer's OrientationUtils
     * keeps it and checks its state when turning.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) return;
                if (degrees >= 300 || degrees <= 60) request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else if (degrees >= 240) request(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if (degrees <= 120) request(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        };
        orientationListener.enable();
    }

    private void request(int orientation) {
        if (activity.getRequestedOrientation() != orientation) activity.setRequestedOrientation(orientation);
    }

    private boolean isLandscape() {
        int o = activity.getRequestedOrientation();
        return o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    public void setEnable(boolean enable) {
        if (enable) orientationListener.enable();
        else orientationListener.disable();
    }

    public void resolveByClick() {
        request(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns back to portrait; returns the ms to wait for the turn, 0 when already portrait. */
    public int backToProtVideo() {
        if (!isLandscape()) return 0;
        request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        orientationListener.disable();
    }
}
