/*
 * ButterKnife binding: the constructor finds each bound id in the source view, casts it to the
 * field's type and assigns it to the fragment, failing if a view is missing. unbind nulls those
 * fields, which is what the fragment's null checks on refreshLayout and banner1 detect after
 * teardown.
 */
package com.example.fanyu.fragments.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgVideoFragment_ViewBinding implements Unbinder {
  private MsgVideoFragment target;

  public MsgVideoFragment_ViewBinding(MsgVideoFragment target, View source) {
    this.target = target;

    target.rlAd3 = Utils.findRequiredViewAsType(source, R.id.rl_ad_3, "field 'rlAd3'", RRelativeLayout.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner1 = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner1'", ConvenientBanner.class);
    target.rcyType = Utils.findRequiredViewAsType(source, R.id.rcy_type, "field 'rcyType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgVideoFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAd3 = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.banner1 = null;
    target.rcyType = null;
  }
}
