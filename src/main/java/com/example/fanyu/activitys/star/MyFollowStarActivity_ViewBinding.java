/*
 * Binds MyFollowStarActivity's views. The constructor finds the title, the list and the refresh
 * layout in the source view, stores them in the activity's fields, and routes the back button to
 * its onClick. unbind undoes all of this and may run only once.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFollowStarActivity_ViewBinding implements Unbinder {
  private MyFollowStarActivity target;

  private View ivLeftView;

  public MyFollowStarActivity_ViewBinding(MyFollowStarActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowStarActivity_ViewBinding(final MyFollowStarActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view has a different type. The quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so finish is not
    // called twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowStarActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcyMain = null;
    // Nulling refreshLayout is what the activity's request callbacks check before touching the
    // list.
    target.refreshLayout = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
