/*
 * Binds ProtocalActivity's title and WebView fields by id and routes iv_left clicks to
 * onViewClicked. unbind clears those fields, removes the listener, and throws if called again.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class ProtocalActivity_ViewBinding implements Unbinder {
  private ProtocalActivity target;

  private View ivLeftView;

  public ProtocalActivity_ViewBinding(ProtocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocalActivity_ViewBinding(final ProtocalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The webView field maps to the web_protocal id, and the layout must declare it as a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_protocal, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProtocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    // Detaching the listener releases its captured reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
