/*
 * Base click listener that drops rapid repeat clicks before calling forbidClick.
 */
package com.example.fanyu.view;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔超过 DELAYED_TIME 毫秒才响应
 */
public abstract class OnForbidClickListener implements View.OnClickListener {
    private static final long DELAYED_TIME = 200;
    private long lastTime = 0;

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();
        // lastTime moves only on accepted clicks: clicks at 1000, 1150 and 1201 ms run the first
        // and third.
        if (currTime - lastTime > DELAYED_TIME) {
            lastTime = currTime;
            forbidClick(v);
        }
    }

    public abstract void forbidClick(View view);
}
