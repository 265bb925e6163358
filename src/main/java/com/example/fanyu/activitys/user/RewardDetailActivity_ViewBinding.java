/*
 * Looks up RewardDetailActivity's views from the decor view and attaches debouncing listeners to
 * its click targets; unbind releases them in the same order.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects four views and two click targets: tv_date calls onClick, which opens the picker, and
 * iv_left calls onBackClick.
 */
public class RewardDetailActivity_ViewBinding implements Unbinder {
  private RewardDetailActivity target;

  private View view7f090493;

  private View view7f090199;

  @UiThread
  public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailActivity_ViewBinding(final RewardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_date is found once and cast to TextView, so a missing or wrongly typed view throws here
    // during binding.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view7f090493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click view is not passed on, because onClick takes no argument.
        target.onClick();
      }
    });
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // refreshLayout must be bound here, since getMainData's callbacks test it for null to tell
    // whether the screen has been unbound.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onBackClick'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailActivity target = this.target;
    // Throws on a second call. Nulling refreshLayout below is what makes late network responses in
    // the activity return early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    view7f090493.setOnClickListener(null);
    view7f090493 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
