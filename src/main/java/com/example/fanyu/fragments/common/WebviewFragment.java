package com.example.fanyu.fragments.common;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.example.fanyu.R;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.view.NestedScrollWebView;

/**
 * Shows an HTML string in a NestedScrollWebView.
 */
public class WebviewFragment extends BaseFragment {

    @BindView(R.id.webview)
    NestedScrollWebView webview;

    /**
     * The arguments bundle is empty; content arrives later through setContent.
     */
    public static BaseFragment newInstance() {
        Bundle args = new Bundle();
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void start() {
        initView();
    }

    void initView() {
        // Consume long clicks so the web view shows no text selection menu
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Only valid between binding and unbind, while webview is non-null. The string is passed as
     * HTML text in UTF-8, not as a URL, so '#' and non-ASCII text reach the page as they are.
     */
    public void setContent(String content) {
        webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
