/*
 * Connects RechargeStarActivity's title and grid views and routes clicks on iv_left and tv_submit
 * to its single onClick, which tells them apart by view id; unbind undoes all of it.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class RechargeStarActivity_ViewBinding implements Unbinder {
  private RechargeStarActivity target;

  private View view7f090199;

  private View view7f0904f7;

  @UiThread
  public RechargeStarActivity_ViewBinding(RechargeStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeStarActivity_ViewBinding(final RechargeStarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f090199 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps on a
    // button reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0904f7 = view;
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
    RechargeStarActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling views twice. Removing
    // the listeners stops the views from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcyMain = null;

    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
  }
}
