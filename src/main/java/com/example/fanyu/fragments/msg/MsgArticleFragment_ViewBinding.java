/*
 * Connects MsgArticleFragment's annotated view fields to the views of its inflated layout and
 * clears them again. The constructor looks up each id in source as a required view of the declared
 * type and writes it into the fragment. unbind drops the fragment reference and nulls every field;
 * the fragment's late network callbacks check refreshLayout and banner1 for that null and return.
 */
package com.example.fanyu.fragments.msg;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgArticleFragment_ViewBinding implements Unbinder {
  private MsgArticleFragment target;

  public MsgArticleFragment_ViewBinding(MsgArticleFragment target, View source) {
    // Kept so that unbind clears the same fragment.
    this.target = target;

    // Required lookups: a layout lacking one of these ids, or holding a view of another type
    // there, throws at this point with a message naming the field.
    target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RRelativeLayout.class);
    target.rcyRecommended = Utils.findRequiredViewAsType(source, R.id.rcy_recommended, "field 'rcyRecommended'", RecyclerView.class);
    target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
    target.llAppbar = Utils.findRequiredViewAsType(source, R.id.ll_appbar, "field 'llAppbar'", LinearLayout.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    MsgArticleFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment stops holding the destroyed views.
    target.rlAd3 = null;
    target.rcyRecommended = null;
    target.rcyType = null;
    target.llAppbar = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.cl = null;
    target.appbar = null;
    target.banner1 = null;
  }
}
