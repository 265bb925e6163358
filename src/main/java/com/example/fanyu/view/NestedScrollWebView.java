package com.example.fanyu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling, so a NestedScrollView or CoordinatorLayout around
 * it can scroll with the finger: parents get each move first, and the moves the page can no
 * longer scroll go back to them.
 */
public class NestedScrollWebView extends WebView {
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    /** Last touch y in view coordinates, corrected for the parents' moves of this view. */
    private int lastY;
    /** The y the WebView itself last saw; it only sees the moves left to it. */
    private float webY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                webY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = lastY - y;
                lastY = y;
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1];
                    lastY -= offset[1];
                }
                // At the top or bottom of the page the rest goes to the parents.
                if (dy != 0 && !canScrollVertically(dy) && dispatchNestedScroll(0, 0, 0, dy, offset)) {
                    lastY -= offset[1];
                    dy = 0;
                }
                webY -= dy;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        event.setLocation(ev.getX(), webY);
        boolean handled = super.onTouchEvent(event);
        event.recycle();
        return handled;
    }
}
