/*
 * Binds NotifyMsgDetailActivity's four text fields by id, routes iv_left clicks to its no-argument
 * onClick, and reverses both in unbind. A missing id throws while binding, and calling unbind
 * twice throws IllegalStateException.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

public class NotifyMsgDetailActivity_ViewBinding implements Unbinder {
  private NotifyMsgDetailActivity target;

  /**
   * The back view has no activity field, so this reference is what unbind uses to remove its
   * listener.
   */
  private View ivLeftView;

  public NotifyMsgDetailActivity_ViewBinding(NotifyMsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyMsgDetailActivity_ViewBinding(final NotifyMsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // tvTime and tvContent are cast to RTextView, so the layout must declare those ids with that
    // view type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyMsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvVideoTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
