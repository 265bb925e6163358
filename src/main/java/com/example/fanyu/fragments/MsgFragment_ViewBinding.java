/*
 * Connects MsgFragment's three view fields to views found in an inflated layout and clears them
 * again on unbind; a missing id or a view of the wrong type makes the constructor throw.
 */
package com.example.fanyu.fragments;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.example.fanyu.view.tab.MyTabLayoutBigText;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MyTabLayoutBigText.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
