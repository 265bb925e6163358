/*
 * Connects StarVoteActivity's seven annotated view fields and its three clickable views to the
 * layout, and removes all of that on unbind. Back, boost and recharge each get a debounced
 * listener that passes the clicked view to the single onClick, which switches on its id. The
 * one-argument constructor binds against the window's decor view.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarVoteActivity_ViewBinding implements Unbinder {
  private StarVoteActivity target;

  /**
   * There is one field per clickable view, kept so that unbind can detach each listener.
   */
  private View view2131296665;

  private View view2131297402;

  private View view2131297499;

  @UiThread
  public StarVoteActivity_ViewBinding(StarVoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarVoteActivity_ViewBinding(final StarVoteActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing view, or a view of another class, makes binding throw, with the
    // field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etStarNum = Utils.findRequiredViewAsType(source, R.id.et_star_num, "field 'etStarNum'", EditText.class);
    target.tvRemainStar = Utils.findRequiredViewAsType(source, R.id.tv_remain_star, "field 'tvRemainStar'", RTextView.class);
    target.rcyVote = Utils.findRequiredViewAsType(source, R.id.rcy_vote, "field 'rcyVote'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131296665 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Boost and recharge call the same onClick; the view passed in decides the branch.
    view = Utils.findRequiredView(source, R.id.tv_boost, "method 'onClick'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    view2131297499 = view;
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
    StarVoteActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.etStarNum = null;
    target.tvRemainStar = null;
    target.rcyVote = null;
    target.refreshLayout = null;

    // Each listener is removed before its view reference is dropped.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
  }
}
