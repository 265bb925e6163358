/*
 * Binds MsgNotifyDetailListActivity's title text, RecyclerView and SmartRefreshLayout from a root
 * view, and sends debounced clicks on the back button (iv_left) to the activity's onClick(). The
 * one-argument constructor uses the window's decor view as that root. unbind() nulls these fields
 * and removes the listener, and a second call throws IllegalStateException. Once refreshLayout is
 * null, the activity's request callbacks return early instead of touching the list.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgNotifyDetailListActivity_ViewBinding implements Unbinder {
  private MsgNotifyDetailListActivity target;

  private View view7f090199;

  public MsgNotifyDetailListActivity_ViewBinding(MsgNotifyDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgNotifyDetailListActivity_ViewBinding(final MsgNotifyDetailListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // The view is kept so unbind() can detach its click listener.
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgNotifyDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
