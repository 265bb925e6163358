/*
 * Binds the category screen's header views, its two WebViews and its grid from the given root view
 * into VideoHejiActivity's fields, and connects the iv_left view to the activity's no-argument
 * onClick. unbind() clears those fields and removes the listener, and it fails if it is called a
 * second time.
 */
package com.example.fanyu.activitys.msg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

/**
 * Binds seven required views of VideoHejiActivity and wires the back button.
 */
public class VideoHejiActivity_ViewBinding implements Unbinder {
  private VideoHejiActivity target;

  private View ivLeftView;

  public VideoHejiActivity_ViewBinding(VideoHejiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched view type makes the lookup fail here, before the activity's
   * initView runs.
   */
  public VideoHejiActivity_ViewBinding(final VideoHejiActivity target, View source) {
    this.target = target;

    View view;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv_sys, "field 'wv'", WebView.class);
    target.wvCotent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvCotent'", WebView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // The back button has no field and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the target method takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoHejiActivity target = this.target;
    // Guards against a second unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivThumb = null;
    target.wv = null;
    target.wvCotent = null;
    target.rcyMain = null;

    // Removing the listener releases the captured activity reference held by the view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
