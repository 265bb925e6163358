/*
 * Connects StarMsgFragment's list and refresh layout to the inflated views by id, and disconnects
 * them again.
 */
package com.example.fanyu.fragments.star;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarMsgFragment_ViewBinding implements Unbinder {
  private StarMsgFragment target;

  public StarMsgFragment_ViewBinding(StarMsgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change surfaces here at bind time.
    target.rcyFragment = Utils.findRequiredViewAsType(source, R.id.rcy_frament, "field 'rcyFragment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StarMsgFragment target = this.target;
    // unbind works once. It clears the fragment's fields, which the fragment's network callbacks
    // test for null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyFragment = null;
    target.refreshLayout = null;
  }
}
