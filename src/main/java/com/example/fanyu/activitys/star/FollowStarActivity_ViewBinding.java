/*
 * Connects FollowStarActivity's annotated fields to views found by id in a source view. It routes
 * clicks on tv_right, et_search and iv_left to target.onClick through debouncing listeners.
 * unbind() clears every bound field, detaches those three listeners and drops the target, so one
 * binding can be unbound only once.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowStarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees null and throws.
   */
  private FollowStarActivity target;

  /**
   * The three clickable views are kept so unbind() can remove their listeners.
   */
  private View tvRightView;
  private View etSearchView;
  private View ivLeftView;

  /**
   * Binds against the window's decor view, so any view in the activity layout can be found.
   */
  public FollowStarActivity_ViewBinding(FollowStarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowStarActivity_ViewBinding(final FollowStarActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names both the field and the click method; it ends up in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.asfcRcyLeft = Utils.findRequiredViewAsType(source, R.id.asfc_rcy_left, "field 'asfcRcyLeft'", RecyclerView.class);
    target.asfcRcyRight = Utils.findRequiredViewAsType(source, R.id.asfc_rcy_right, "field 'asfcRcyRight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Fields are nulled before listeners are removed; after this, callbacks in the activity must
   * tolerate a null refreshLayout, as its fetchers do.
   */
  @Override
  public void unbind() {
    FollowStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.asfcRcyLeft = null;
    target.asfcRcyRight = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rlToolbar = null;
    target.refreshLayout = null;

    // Removing the listeners stops views that may outlive the binding from calling target.onClick.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
