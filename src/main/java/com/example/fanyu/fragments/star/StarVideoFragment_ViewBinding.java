/*
 * Fills the fragment's grid and refresh-layout fields from the inflated view when constructed, and
 * nulls them on unbind. Butter Knife's findRequiredViewAsType throws if either id is missing or
 * has the wrong view type.
 */
package com.example.fanyu.fragments.star;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarVideoFragment_ViewBinding implements Unbinder {
  private StarVideoFragment target;

  public StarVideoFragment_ViewBinding(StarVideoFragment target, View source) {
    this.target = target;

    target.rcyFragment = Utils.findRequiredViewAsType(source, R.id.rcy_frament, "field 'rcyFragment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StarVideoFragment target = this.target;
    // The target is cleared on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyFragment = null;
    target.refreshLayout = null;
  }
}
