/*
 * Connects PaySuccessActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's fields and attaches debounced click listeners that forward to the activity's
 * onClick; unbind reverses this. The clickable views are also kept in their own fields, because
 * iv_left has no field in the activity and unbind needs all three to detach the listeners. A
 * required lookup fails when an id is absent from the source view, and unbind works only once.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131297006;

  private View view2131297005;

  private View view2131296665;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The single-argument form binds against the window's decor view, so the whole activity layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_to_order, "field 'rtvToOrder' and method 'onClick'");
    target.rtvToOrder = Utils.castView(view, R.id.rtv_to_order, "field 'rtvToOrder'", RTextView.class);
    view2131297006 = view;
    // Debouncing drops a click that arrives while a previous click is still pending, so a quick
    // double tap does not start the order screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_to_home, "field 'rtvToHome' and method 'onClick'");
    target.rtvToHome = Utils.castView(view, R.id.rtv_to_home, "field 'rtvToHome'", RTextView.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.rtvToOrder = null;
    target.rtvToHome = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep the
    // activity reachable.
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
