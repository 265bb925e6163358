/*
 * Binds MyStarActivity's fields to their views by id and routes clicks on iv_left and tv_recharge
 * to the activity's onClick(View), which tells them apart by view id. unbind() clears the fields
 * and both listeners, and throws if called a second time.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyStarActivity_ViewBinding implements Unbinder {
  private MyStarActivity target;

  /**
   * A click-only view with no activity field, kept so unbind can detach its listener;
   * tvRechargeView below serves the same purpose.
   */
  private View ivLeftView;

  private View tvRechargeView;

  public MyStarActivity_ViewBinding(MyStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStarActivity_ViewBinding(final MyStarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // The refreshLayout field maps to the layout_refresh id. A missing id throws here when
    // binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStarActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvStarNum = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.parent = null;

    // Removing each listener releases its captured reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
