/*
 * Connects ResultStatuActivity's title, icon and message views and its two result buttons, and
 * routes clicks on rtv_success, rtv_false and iv_left to the single onClick. Each click view is
 * kept in a field so unbind can detach its listener.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

public class ResultStatuActivity_ViewBinding implements Unbinder {
  private ResultStatuActivity target;

  private View view7f0902eb;

  private View view7f0902e8;

  private View view7f090199;

  @UiThread
  public ResultStatuActivity_ViewBinding(ResultStatuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultStatuActivity_ViewBinding(final ResultStatuActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // rtv_success is both a field and a click target, so it is found once as a plain view and then
    // cast to RTextView. The cast throws if the layout holds another view type.
    view = Utils.findRequiredView(source, R.id.rtv_success, "field 'rtvSuccess' and method 'onClick'");
    target.rtvSuccess = Utils.castView(view, R.id.rtv_success, "field 'rtvSuccess'", RTextView.class);
    view7f0902eb = view;
    // Each click passes the view itself, which onClick uses to tell the three targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_false, "field 'rtvFalse' and method 'onClick'");
    target.rtvFalse = Utils.castView(view, R.id.rtv_false, "field 'rtvFalse'", RTextView.class);
    view7f0902e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_left has no field in the activity, so it is kept only in view7f090199 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultStatuActivity target = this.target;
    // A second unbind throws here instead of touching views already released; the activity fields
    // are nulled before the listeners come off.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.rtvSuccess = null;
    target.rtvFalse = null;

    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902e8.setOnClickListener(null);
    view7f0902e8 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
  }
}
