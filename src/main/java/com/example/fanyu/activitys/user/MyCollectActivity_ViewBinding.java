/*
 * Connects a MyCollectActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that all forward to
 * the activity's single onClick(View) handler. unbind() undoes this: it nulls the activity's view
 * fields and detaches every listener it attached. The binder keeps its own references to the
 * clicked views, so unbind can reach iv_left and tv_count, which have no activity field. It needs
 * the activity's content view to be set first, and unbind may run only once.
 */
package com.example.fanyu.activitys.user;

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

public class MyCollectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that is how a second unbind call is detected.
   */
  private MyCollectActivity target;

  /**
   * Held only so unbind can clear the listener attached to rl_article.
   */
  private View rlArticleView;

  private View rlVideoView;

  private View rlGoodView;

  private View ivChooseAllView;

  private View ivLeftView;

  private View tvCountView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set or the
   * required-view lookups throw.
   */
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if rl_article is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_article, "field 'rlArticle' and method 'onClick'");
    target.rlArticle = Utils.castView(view, R.id.rl_article, "field 'rlArticle'", RelativeLayout.class);
    rlArticleView = view;
    // A debounced listener that ignores rapid repeat clicks. All six clickable views route to the
    // same onClick(View), which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good, "field 'rlGood' and method 'onClick'");
    target.rlGood = Utils.castView(view, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    rlGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_all, "field 'ivChooseAll' and method 'onClick'");
    target.ivChooseAll = Utils.castView(view, R.id.iv_choose_all, "field 'ivChooseAll'", ImageView.class);
    ivChooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_left and tv_count bind only a click handler and no activity field, so the binder's own
    // reference is the only handle unbind has to them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_count, "method 'onClick'");
    tvCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // Guards against a double unbind. target is cleared before anything else, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlArticle = null;
    target.rlVideo = null;
    target.rlGood = null;
    target.rlBottom = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.tvRight = null;
    target.ivChooseAll = null;

    // Removing each listener drops the anonymous class's captured reference to the activity once
    // unbind has run.
    rlArticleView.setOnClickListener(null);
    rlArticleView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlGoodView.setOnClickListener(null);
    rlGoodView = null;
    ivChooseAllView.setOnClickListener(null);
    ivChooseAllView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCountView.setOnClickListener(null);
    tvCountView = null;
  }
}
