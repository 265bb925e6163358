/*
 * Connects MoreVideoActivity's title, filter label, list and refresh layout to its layout. Clicks
 * on tv_filter and on iv_left both go to the single onClick(View), which chooses what to do by the
 * view id. unbind clears those fields and detaches both listeners, and it throws if it runs a
 * second time.
 */
package com.example.fanyu.activitys.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreVideoActivity_ViewBinding implements Unbinder {
  private MoreVideoActivity target;

  private View view2131297442;

  private View view2131296665;

  @UiThread
  public MoreVideoActivity_ViewBinding(MoreVideoActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVideoActivity_ViewBinding(final MoreVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its getId().
        target.onClick(p0);
      }
    });
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_left is looked up only to attach its listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvFilter = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
