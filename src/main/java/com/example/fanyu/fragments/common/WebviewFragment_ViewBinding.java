/*
 * Binds the fragment's web view by id on construction and clears it on unbind, which throws if
 * called twice.
 */
package com.example.fanyu.fragments.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.example.fanyu.view.NestedScrollWebView;

public class WebviewFragment_ViewBinding implements Unbinder {
  private WebviewFragment target;

  public WebviewFragment_ViewBinding(WebviewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
  }

  @Override
  public void unbind() {
    WebviewFragment target = this.target;
    // A second unbind finds target null and fails here, so it runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
