/*
 * Binds VipRightsActivity's title TextView and WebView by id and sends iv_left clicks to
 * onViewClicked. unbind reverses this and throws if it is called a second time.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class VipRightsActivity_ViewBinding implements Unbinder {
  private VipRightsActivity target;

  private View ivLeftView;

  public VipRightsActivity_ViewBinding(VipRightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipRightsActivity_ViewBinding(final VipRightsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_protocal, "field 'webView'", WebView.class);
    // The back button has no field, so its view is held here only to detach its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipRightsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    // Only the field is cleared; the WebView itself is not destroyed here.
    target.webView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
