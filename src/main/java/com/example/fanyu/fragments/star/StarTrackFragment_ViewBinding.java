/*
 * Connects StarTrackFragment's date label, list and refresh layout to the inflated views by id,
 * and routes taps on the date label to the fragment's onClick. The label's view is kept in a field
 * so unbind can remove its click listener and release the view as well as the fragment's fields.
 */
package com.example.fanyu.fragments.star;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarTrackFragment_ViewBinding implements Unbinder {
  private StarTrackFragment target;

  /**
   * Kept separately from target.tvDate so unbind can still reach the view after the fragment's
   * fields have been nulled.
   */
  private View tvDateView;

  public StarTrackFragment_ViewBinding(final StarTrackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // DebouncingOnClickListener filters out repeated taps arriving in quick succession, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.rcyFrament = Utils.findRequiredViewAsType(source, R.id.rcy_frament, "field 'rcyFrament'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StarTrackFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rcyFrament = null;
    target.refreshLayout = null;

    // Removing the listener stops later taps from calling into a fragment whose views are unbound.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
