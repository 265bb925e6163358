/*
 * Connects an OrderDetailActivity to the views under a root view. Each view field of the activity
 * gets its view, and eleven views get a debouncing click listener that passes the clicked view to
 * the activity's onOrderActionClick or onClick. The constructor must run once the layout holding
 * every id is in place, because a missing view throws. The eleven View fields exist only so unbind
 * can find those views again and remove their listeners, and target doubles as the bound flag.
 * Unbind may run once; after it, neither the activity nor this object refers to any view.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

/**
 * Wires OrderDetailActivity's view fields and its two click handlers to the layout, and clears
 * both in unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, so null means the
   * bindings are already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Each view that carries a listener is kept here for unbind. Only tvReceive, tvOrderSnCopy and
   * tvExpressDetail also land in an activity field; the other eight are reachable only through
   * these fields.
   */
  private View tvReceiveView;
  private View tvOrderSnCopyView;
  private View tvExpressDetailView;
  private View tvLeftView;
  private View tvUnpayToPayView;
  private View tvUnpayCancleView;
  private View tvCancleDeleteView;
  private View tvUnsendCallServiceView;
  private View tvUnreceiveCallServiceView;
  private View tvCompleteCallServiceView;
  private View tvCompleteDeleteView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must be the root that contains every id below; the views are looked up within it and
   * stored on target in this order.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a listener, so the untyped view can be kept
    // for the listener and cast separately for the field.
    View view;
    // Each required lookup throws if the id is missing or has another type.
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.rlUnpay = Utils.findRequiredViewAsType(source, R.id.rl_unpay, "field 'rlUnpay'", RelativeLayout.class);
    target.rlUnsend = Utils.findRequiredViewAsType(source, R.id.rl_unsend, "field 'rlUnsend'", RelativeLayout.class);
    target.rlUnreceive = Utils.findRequiredViewAsType(source, R.id.rl_unreceive, "field 'rlUnreceive'", RelativeLayout.class);
    target.rlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rlComplete'", RelativeLayout.class);
    target.rlCancle = Utils.findRequiredViewAsType(source, R.id.rl_cancle, "field 'rlCancle'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", RTextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RTextView.class);
    target.tvTypeDetail = Utils.findRequiredViewAsType(source, R.id.tv_type_detail, "field 'tvTypeDetail'", RTextView.class);
    // A view with both a field and a handler is found once untyped, then cast for the field. The
    // description names both, so a lookup error reports which field and which method needed the
    // id.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onOrderActionClick'");
    // castView throws when the view is not an RTextView, naming the field in its message.
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", RTextView.class);
    tvReceiveView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through; nine views share this handler and differ only in that
        // argument.
        target.onOrderActionClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    // The copy button goes to onClick, not onOrderActionClick, as does the back button tv_left
    // below.
    view = Utils.findRequiredView(source, R.id.tv_order_sn_copy, "field 'tvOrderSnCopy' and method 'onClick'");
    target.tvOrderSnCopy = Utils.castView(view, R.id.tv_order_sn_copy, "field 'tvOrderSnCopy'", TextView.class);
    tvOrderSnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    // Same pattern as tvReceive: one view is both the tvExpressDetail field and an
    // onOrderActionClick button.
    view = Utils.findRequiredView(source, R.id.tv_express_detail, "field 'tvExpressDetail' and method 'onOrderActionClick'");
    target.tvExpressDetail = Utils.castView(view, R.id.tv_express_detail, "field 'tvExpressDetail'", RTextView.class);
    tvExpressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.llPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'llPayMoney'", LinearLayout.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    // vStatus is a plain View, so it needs no typed lookup or cast.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    // tv_left has no activity field: only its listener is bound, and tvLeftView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on every view is handler-only and calls onOrderActionClick.
    view = Utils.findRequiredView(source, R.id.tv_unpay_to_pay, "method 'onOrderActionClick'");
    tvUnpayToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpay_cancle, "method 'onOrderActionClick'");
    tvUnpayCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle_delete, "method 'onOrderActionClick'");
    tvCancleDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unsend_call_service, "method 'onOrderActionClick'");
    tvUnsendCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unreceive_call_service, "method 'onOrderActionClick'");
    tvUnreceiveCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_call_service, "method 'onOrderActionClick'");
    tvCompleteCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_delete, "method 'onOrderActionClick'");
    tvCompleteDeleteView = view;
    // The last listener. A new button needs a lookup and listener here, a View field above and a
    // matching clear in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderActionClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first, so the activity's fields can still be cleared after this.target is
    // nulled.
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding counts as cleared from here on.
    this.target = null;

    // Clears every view field set in the constructor, so the activity keeps no view after
    // unbinding.
    target.rcyMain = null;
    target.rlUnpay = null;
    target.rlUnsend = null;
    target.rlUnreceive = null;
    target.rlComplete = null;
    target.rlCancle = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDefault = null;
    target.tvAddressDetail = null;
    target.tvType = null;
    target.tvTypeDetail = null;
    target.tvReceive = null;
    target.tvPrice = null;
    target.tvExpressPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderNote = null;
    target.tvOrderSn = null;
    target.tvOrderSnCopy = null;
    target.tvOrderPay = null;
    target.tvOrderTime = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayType = null;
    target.tvExpressDetail = null;
    target.ivStatus = null;
    target.llPayMoney = null;
    target.llPayTime = null;
    target.llPayType = null;
    target.vStatus = null;

    // Drops the listeners so the views no longer hold the activity.
    tvReceiveView.setOnClickListener(null);
    // Each saved view loses its listener before its field is nulled. Nulling only the field would
    // leave the listener, and with it target, attached to the view.
    tvReceiveView = null;
    tvOrderSnCopyView.setOnClickListener(null);
    tvOrderSnCopyView = null;
    tvExpressDetailView.setOnClickListener(null);
    tvExpressDetailView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvUnpayToPayView.setOnClickListener(null);
    tvUnpayToPayView = null;
    tvUnpayCancleView.setOnClickListener(null);
    tvUnpayCancleView = null;
    tvCancleDeleteView.setOnClickListener(null);
    tvCancleDeleteView = null;
    tvUnsendCallServiceView.setOnClickListener(null);
    tvUnsendCallServiceView = null;
    tvUnreceiveCallServiceView.setOnClickListener(null);
    tvUnreceiveCallServiceView = null;
    tvCompleteCallServiceView.setOnClickListener(null);
    tvCompleteCallServiceView = null;
    tvCompleteDeleteView.setOnClickListener(null);
    tvCompleteDeleteView = null;
  }
}
