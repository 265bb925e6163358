/*
 * Links each view field of MsgDetailActivity to a view found in a root view, which is the window's
 * decor view unless one is given, and sends taps on five views to target.onClick. Every tap goes
 * through DebouncingOnClickListener, so a quick second tap is dropped rather than firing onClick
 * again. unbind undoes all of this by clearing the fields and removing the listeners, and it can
 * run only once.
 */
package com.example.fanyu.activitys.msg;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private MsgDetailActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners; they are never
   * read anywhere else.
   */
  private View view7f090192;

  private View view7f09019a;

  private View view7f090199;

  private View view7f0901a9;

  private View view7f090486;

  /**
   * Uses the activity's decor view as the root, so the layout has to be set before this runs.
   */
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // Looked up once and then cast, because the same view both fills the field and gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llAppbar = Utils.findRequiredViewAsType(source, R.id.ll_appbar, "field 'llAppbar'", LinearLayout.class);
    target.rcyComment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcyComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rcyStar = Utils.findRequiredViewAsType(source, R.id.rcy_star, "field 'rcyStar'", RecyclerView.class);
    target.rcyRecommended = Utils.findRequiredViewAsType(source, R.id.rcy_recommended, "field 'rcyRecommended'", RecyclerView.class);
    // The divider is stored as a plain View, so no cast is needed.
    target.v_relative_divider = Utils.findRequiredView(source, R.id.v_relative_divider, "field 'v_relative_divider'");
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", RTextView.class);
    target.tvStarRelative = Utils.findRequiredViewAsType(source, R.id.tv_star_relative, "field 'tvStarRelative'", TextView.class);
    target.tvMsgRelative = Utils.findRequiredViewAsType(source, R.id.tv_msg_relative, "field 'tvMsgRelative'", TextView.class);
    // The back, share and comment-send views get click listeners but fill no field.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_set, "method 'onClick'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_action, "method 'onClick'");
    view7f090486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws. It then sets every bound field to null, which
   * is why getComment checks refreshLayout for null.
   */
  @Override
  public void unbind() {
    MsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.webView = null;
    target.ivCollect = null;
    target.tvVideoTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.llAppbar = null;
    target.rcyComment = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.rcyStar = null;
    target.rcyRecommended = null;
    target.v_relative_divider = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvStarRelative = null;
    target.tvMsgRelative = null;

    // Removes each listener, so a tap after unbinding no longer reaches the activity through this
    // binding.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
    view7f090486.setOnClickListener(null);
    view7f090486 = null;
  }
}
