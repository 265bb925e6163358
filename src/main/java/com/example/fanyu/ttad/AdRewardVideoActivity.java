/*
 * Hosts one reward video with no setup of its own, since getBundleExtras and initView are empty.
 * start asks the SDK for a single ad and shows it as soon as it loads. It calls didTask("video")
 * only when the reward is verified. The screen finishes when the ad closes or fails to load.
 */
package com.example.fanyu.ttad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;

/**
 * The "watch a video" task: loads a Pangle reward video and shows it; when the reward is verified
 * the task is reported done (DIDTASK, sign video), and the screen closes with the video.
 */
public class AdRewardVideoActivity extends BaseActivity {

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AdRewardVideoActivity.class));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad_reward_video;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void start() {
        // Requests exactly one ad for the slot's code id; the listener's callbacks drive the rest
        // of the screen.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error shows the toast and closes the screen, so no task is reported.
                showToast("视频加载失败");
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is set before the ad is shown, so its callbacks are in place when
                // playback starts.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify) {
                        // Only a verified reward counts; an unverified one calls nothing, and
                        // onVideoComplete alone reports nothing.
                        if (rewardVerify) {
                            didTask("video");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the ad finishes the activity whether or not the reward was
                        // verified.
                        finish();
                    }
                });
                // Shows the ad right after it loads rather than waiting for onRewardVideoCached,
                // which does nothing.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }
}
