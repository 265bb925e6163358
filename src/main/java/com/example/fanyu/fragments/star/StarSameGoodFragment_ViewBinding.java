/*
 * Connects StarSameGoodFragment's grid and refresh layout to the inflated views by id and
 * disconnects them in unbind. Lookups throw at bind time if an id is missing or has another view
 * type.
 */
package com.example.fanyu.fragments.star;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarSameGoodFragment_ViewBinding implements Unbinder {
  private StarSameGoodFragment target;

  public StarSameGoodFragment_ViewBinding(StarSameGoodFragment target, View source) {
    this.target = target;

    target.rcyFragment = Utils.findRequiredViewAsType(source, R.id.rcy_frament, "field 'rcyFragment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StarSameGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyFragment = null;
    target.refreshLayout = null;
  }
}
