/*
 * Wires a RanklistFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each view by id in the given source hierarchy and stores it in the
 * fragment's field. Clickable views also get a debouncing listener that forwards the click, with
 * the clicked view, to the fragment's single onClick. Views with listeners are kept in this
 * object's own fields so that unbind can detach them. unbind must run once after the constructor:
 * it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.example.fanyu.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RanklistFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is also how unbind detects a repeated
   * call.
   */
  private RanklistFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the other
   * view fields below.
   */
  private View etSearchClickView;

  private View tvMonthClickView;

  private View tvYearClickView;

  private View ivAvatarFirstClickView;

  private View tvVoteFirstClickView;

  private View ivAvatarSecondClickView;

  private View tvVoteSecondClickView;

  private View ivAvatarThirdClickView;

  private View tvVoteThirdClickView;

  private View tvRankRuleClickView;

  /**
   * This view and the next two get a click listener but no fragment field, so they exist in this
   * class only for listener cleanup.
   */
  private View llToStarTaskView;

  private View tvStarTask2View;

  private View tvStarTask1View;

  /**
   * Each required lookup throws IllegalStateException when the id is absent from source or the
   * view has the wrong type, and the quoted description names the field or method. Source must
   * therefore be the inflated layout that holds all of these ids.
   */
  public RanklistFragment_ViewBinding(final RanklistFragment target, View source) {
    this.target = target;

    // A scratch holder reused for each view that needs both a field and a listener.
    View view;
    // Stored as a plain View, so no type check is made.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    // Found once and then cast, because the same instance must both fill the field and receive the
    // listener; views without a listener use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchClickView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps the
    // fragment reachable until unbind removes it. Its base class ignores further clicks on any
    // debounced view until a re-enable posted to the clicked view runs, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to this one method along with the clicked view, so onClick must
        // tell the views apart, for example by id.
        target.onClick(p0);
      }
    });
    target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
    target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", RTextView.class);
    tvMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", RTextView.class);
    tvYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the three podium places binds an avatar and a vote view with listeners, and a name
    // and star count without; the second and third places repeat this pattern with their own ids.
    view = Utils.findRequiredView(source, R.id.iv_avatar_first, "field 'ivAvatarFirst' and method 'onClick'");
    target.ivAvatarFirst = Utils.castView(view, R.id.iv_avatar_first, "field 'ivAvatarFirst'", RImageView.class);
    ivAvatarFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'tvNameFirst'", RTextView.class);
    target.tvStarNumFirst = Utils.findRequiredViewAsType(source, R.id.tv_star_num_first, "field 'tvStarNumFirst'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_first, "field 'tvVoteFirst' and method 'onClick'");
    target.tvVoteFirst = Utils.castView(view, R.id.tv_vote_first, "field 'tvVoteFirst'", RTextView.class);
    tvVoteFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar_second, "field 'ivAvatarSecond' and method 'onClick'");
    target.ivAvatarSecond = Utils.castView(view, R.id.iv_avatar_second, "field 'ivAvatarSecond'", RImageView.class);
    ivAvatarSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_name_second, "field 'tvNameSecond'", RTextView.class);
    target.tvStarNumSecond = Utils.findRequiredViewAsType(source, R.id.tv_star_num_second, "field 'tvStarNumSecond'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_second, "field 'tvVoteSecond' and method 'onClick'");
    target.tvVoteSecond = Utils.castView(view, R.id.tv_vote_second, "field 'tvVoteSecond'", RTextView.class);
    tvVoteSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar_third, "field 'ivAvatarThird' and method 'onClick'");
    target.ivAvatarThird = Utils.castView(view, R.id.iv_avatar_third, "field 'ivAvatarThird'", RImageView.class);
    ivAvatarThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameThird = Utils.findRequiredViewAsType(source, R.id.tv_name_third, "field 'tvNameThird'", RTextView.class);
    target.tvStarNumThird = Utils.findRequiredViewAsType(source, R.id.tv_star_num_third, "field 'tvStarNumThird'", RTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_third, "field 'tvVoteThird' and method 'onClick'");
    target.tvVoteThird = Utils.castView(view, R.id.tv_vote_third, "field 'tvVoteThird'", RTextView.class);
    tvVoteThirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // The field name does not follow the id here; a failure message quotes the field name
    // refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_rule, "field 'tvRankRule' and method 'onClick'");
    target.tvRankRule = Utils.castView(view, R.id.tv_rank_rule, "field 'tvRankRule'", RTextView.class);
    tvRankRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.rlRankTop = Utils.findRequiredViewAsType(source, R.id.rl_rank_top, "field 'rlRankTop'", RelativeLayout.class);
    // Only a listener is attached; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_to_star_task, "method 'onClick'");
    llToStarTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star_task2, "method 'onClick'");
    tvStarTask2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star_task1, "method 'onClick'");
    tvStarTask1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches each listener and drops the held view,
   * so this object keeps no references afterwards.
   */
  @Override
  public void unbind() {
    // Reading into a local before clearing the field lets the rest of the method use the fragment,
    // while a repeated call sees null and throws.
    RanklistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, fragment code that touches these fields gets a NullPointerException, so view
    // access must stop after unbind.
    target.vStatus = null;
    target.etSearch = null;
    target.rcyType = null;
    target.rlAd3 = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.ivAvatarFirst = null;
    target.tvNameFirst = null;
    target.tvStarNumFirst = null;
    target.tvVoteFirst = null;
    target.ivAvatarSecond = null;
    target.tvNameSecond = null;
    target.tvStarNumSecond = null;
    target.tvVoteSecond = null;
    target.ivAvatarThird = null;
    target.tvNameThird = null;
    target.tvStarNumThird = null;
    target.tvVoteThird = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.banner1 = null;
    target.rlSearch = null;
    target.tvRankRule = null;
    target.llFirst = null;
    target.llSecond = null;
    target.llThird = null;
    target.rlRankTop = null;

    // Removing the listener releases the fragment from the view, since each listener holds the
    // constructor's target; nulling the field then frees the view from this object.
    etSearchClickView.setOnClickListener(null);
    etSearchClickView = null;
    tvMonthClickView.setOnClickListener(null);
    tvMonthClickView = null;
    tvYearClickView.setOnClickListener(null);
    tvYearClickView = null;
    ivAvatarFirstClickView.setOnClickListener(null);
    ivAvatarFirstClickView = null;
    tvVoteFirstClickView.setOnClickListener(null);
    tvVoteFirstClickView = null;
    ivAvatarSecondClickView.setOnClickListener(null);
    ivAvatarSecondClickView = null;
    tvVoteSecondClickView.setOnClickListener(null);
    tvVoteSecondClickView = null;
    ivAvatarThirdClickView.setOnClickListener(null);
    ivAvatarThirdClickView = null;
    tvVoteThirdClickView.setOnClickListener(null);
    tvVoteThirdClickView = null;
    tvRankRuleClickView.setOnClickListener(null);
    tvRankRuleClickView = null;
    // These three have no fragment field, so clearing their listeners is the only cleanup they
    // get.
    llToStarTaskView.setOnClickListener(null);
    llToStarTaskView = null;
    tvStarTask2View.setOnClickListener(null);
    tvStarTask2View = null;
    tvStarTask1View.setOnClickListener(null);
    tvStarTask1View = null;
  }
}
