/*
 * Connects the video detail screen's layout to VideoDetaiActivity: the constructor looks up twenty
 * required views by id, casts them and stores them in the activity's fields, and wires four
 * clickable views to one listener method. Two of the clickable views are also stored as fields,
 * while the back button and the comment action are only wired for clicks. Binding must happen
 * after the activity's content view is set, because any required id that is missing makes the
 * lookup fail. unbind() reverses everything and may run only once per binding.
 */
package com.example.fanyu.activitys.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.fanyu.R;
import com.example.fanyu.view.video.SampleControlVideo;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VideoDetaiActivity_ViewBinding implements Unbinder {
  private VideoDetaiActivity target;

  /**
   * Kept only so unbind() can detach the listener; the same view is also stored in
   * target.ivCollect.
   */
  private View ivCollectView;

  private View ivShareView;

  private View ivLeftView;

  private View tvCommentActionView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up anywhere in the
   * activity's content.
   */
  public VideoDetaiActivity_ViewBinding(VideoDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetaiActivity_ViewBinding(final VideoDetaiActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The view with id iv_notifytion backs the ivCollect field; the description string is used
    // only in the error message when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_notifytion, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_notifytion, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // Each of the four listeners calls the same target.onClick(View) and passes the clicked view,
    // so the activity must tell the clicks apart by the view it receives. The debouncing base
    // class drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_set, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_to_set, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoPlayer'", SampleControlVideo.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.headTv = Utils.findRequiredViewAsType(source, R.id.zhuanfa_head, "field 'headTv'", TextView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.rlOpen = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rlOpen'", RelativeLayout.class);
    target.rcyStar = Utils.findRequiredViewAsType(source, R.id.rcy_star, "field 'rcyStar'", RecyclerView.class);
    target.rcyRecommended = Utils.findRequiredViewAsType(source, R.id.rcy_recommended, "field 'rcyRecommended'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rcyComment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcyComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvVideoRelative = Utils.findRequiredViewAsType(source, R.id.tv_video_relative, "field 'tvVideoRelative'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // No field is assigned here; the back button is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment action view is required as well, so a layout without tv_comment_action fails at
    // bind time even though no field refers to it.
    view = Utils.findRequiredView(source, R.id.tv_comment_action, "method 'onClick'");
    tvCommentActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetaiActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, and then clears the activity's view fields.
    this.target = null;

    target.parent = null;
    target.ivCollect = null;
    target.ivShare = null;
    target.rlToolbar = null;
    target.videoPlayer = null;
    target.tvVideoTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.headTv = null;
    target.tvZhankai = null;
    target.ivOpen = null;
    target.rlOpen = null;
    target.rcyStar = null;
    target.rcyRecommended = null;
    target.tvCommentNum = null;
    target.rcyComment = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.tvVideoRelative = null;
    target.rlAd = null;

    // Each listener is an anonymous class that captures the final target, so the listeners are
    // removed to stop the views from keeping the activity reachable.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCommentActionView.setOnClickListener(null);
    tvCommentActionView = null;
  }
}
