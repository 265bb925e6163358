/*
 * Connects ExpressActivity's view fields and click handler to its layout. The constructor looks up
 * each required view by id, stores it in the activity's field and routes clicks on the back and
 * copy views to the activity's onClick through debounced listeners. unbind reverses this by
 * nulling the fields and detaching the two listeners, and it works only once because target is
 * cleared first.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131296665;

  private View view2131297438;

  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, and the quoted field name
    // identifies which binding broke.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound only for its click, so the view is held here and not in an activity field.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131296665 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express_no_copy, "method 'onClick'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    // target is set to null on the next line, so a second unbind call ends here with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOrderSn = null;
    target.tvExpressCompany = null;
    target.tvExpressNo = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
