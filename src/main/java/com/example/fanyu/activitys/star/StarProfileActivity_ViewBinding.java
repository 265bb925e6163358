/*
 * Connects StarProfileActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id and assigns it, and wraps each click target in a debouncing
 * listener that calls back into the activity; unbind undoes all of it. Views with click handlers
 * are also kept in fields here so that unbind can remove their listeners after the activity's
 * fields are nulled. unbind may run once, and a second call throws.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.example.fanyu.view.tab.MyTabLayout2;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class StarProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StarProfileActivity target;

  private View ivRightView;
  private View ivAvatarView;
  private View tvFollowView;
  private View tvBoostView;
  private View ivLeftView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public StarProfileActivity_ViewBinding(StarProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired lookups throw if an id is missing from the layout or has the wrong type, so
   * the layout must contain every view listed here.
   */
  public StarProfileActivity_ViewBinding(final StarProfileActivity target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing wrapper ignores a second click that arrives in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RImageView.class);
    ivAvatarView = view;
    // The avatar routes to the no-argument onClick, unlike the other click views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvFunNum = Utils.findRequiredViewAsType(source, R.id.tv_fun_num, "field 'tvFunNum'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", RTextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boost, "field 'tvBoost' and method 'onClick'");
    target.tvBoost = Utils.castView(view, R.id.tv_boost, "field 'tvBoost'", RTextView.class);
    tvBoostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayout2.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RRelativeLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
    // iv_left has no activity field; only its click is bound, and the view is kept here so that
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StarProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call hit the exception above. Then the
    // activity's view fields are nulled and each click listener is detached, so the views no
    // longer call back into the activity.
    this.target = null;

    target.parent = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvFunNum = null;
    target.tvStarNum = null;
    target.tvFollow = null;
    target.tvBoost = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.rlAd3 = null;
    target.banner1 = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvBoostView.setOnClickListener(null);
    tvBoostView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
