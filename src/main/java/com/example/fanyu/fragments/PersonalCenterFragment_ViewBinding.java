/*
 * Wires PersonalCenterFragment to its inflated layout. The constructor finds each bound view by id
 * and casts it to the field's type; for clickable views it also stores the view and attaches a
 * listener that forwards to one of the fragment's onClick methods. unbind reverses this by nulling
 * the fragment's fields and detaching every stored listener. unbind may run only once and needs
 * the constructor to have completed.
 */
package com.example.fanyu.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks this binding as already
   * used up.
   */
  private PersonalCenterFragment target;

  /**
   * Each ClickView field keeps the view that received a listener, so unbind can still detach it
   * after the fragment's own field has been set to null.
   */
  private View ivLeftClickView;

  private View ivNotifytionClickView;

  private View ivToSetClickView;

  private View ivAvatarClickView;

  private View rlInfoClickView;

  private View llShoppingCartClickView;

  private View llOrderClickView;

  private View llStarClickView;

  private View llCollectClickView;

  private View rlFollowClickView;

  private View rlAddressClickView;

  private View rlCallServiceClickView;

  private View rlSinaClickView;

  private View rlInviteFriendClickView;

  private View tvBeVipClickView;

  /**
   * source is the inflated root that every id lookup below searches.
   */
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView then throws if
    // the view is not an ImageView; the description string names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
    // double tap on one entry starts a single action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // Found but given no listener, so there is no click view to keep for this field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notifytion, "field 'ivNotifytion' and method 'onClick'");
    target.ivNotifytion = Utils.castView(view, R.id.iv_notifytion, "field 'ivNotifytion'", ImageView.class);
    ivNotifytionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_set, "field 'ivToSet' and method 'onClick'");
    target.ivToSet = Utils.castView(view, R.id.iv_to_set, "field 'ivToSet'", ImageView.class);
    ivToSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RImageView.class);
    ivAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick overload, which previews the avatar, rather than the View
        // overload.
        target.onClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onClick'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    rlInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'llShoppingCart' and method 'onClick'");
    target.llShoppingCart = Utils.castView(view, R.id.ll_shopping_cart, "field 'llShoppingCart'", LinearLayout.class);
    llShoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onClick'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onClick'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_service, "field 'rlCallService' and method 'onClick'");
    target.rlCallService = Utils.castView(view, R.id.rl_call_service, "field 'rlCallService'", RelativeLayout.class);
    rlCallServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sina, "field 'rlSina' and method 'onClick'");
    target.rlSina = Utils.castView(view, R.id.rl_sina, "field 'rlSina'", RelativeLayout.class);
    rlSinaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friend, "field 'rlInviteFriend' and method 'onClick'");
    target.rlInviteFriend = Utils.castView(view, R.id.rl_invite_friend, "field 'rlInviteFriend'", RelativeLayout.class);
    rlInviteFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a type check because the field is a plain View.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    target.tvVipDescribe = Utils.findRequiredViewAsType(source, R.id.tv_vip_describe, "field 'tvVipDescribe'", TextView.class);
    // The cast fails unless the layout's tv_be_vip is an RTextView.
    view = Utils.findRequiredView(source, R.id.tv_be_vip, "field 'tvBeVip' and method 'onClick'");
    target.tvBeVip = Utils.castView(view, R.id.tv_be_vip, "field 'tvBeVip'", RTextView.class);
    tvBeVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // Thrown on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every field is null, late callbacks such as the VIP info response find null views and
    // return early.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivNotifytion = null;
    target.ivToSet = null;
    target.rlToolbar = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivVip = null;
    target.rlInfo = null;
    target.llShoppingCart = null;
    target.llOrder = null;
    target.llStar = null;
    target.llCollect = null;
    target.rlFollow = null;
    target.rlAddress = null;
    target.rlCallService = null;
    target.rlSina = null;
    target.rlInviteFriend = null;
    target.vStatus = null;
    target.tvVipDescribe = null;
    target.tvBeVip = null;

    // Removing the listeners stops these views from holding the anonymous listeners, and through
    // them the fragment, after unbind.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    ivNotifytionClickView.setOnClickListener(null);
    ivNotifytionClickView = null;
    ivToSetClickView.setOnClickListener(null);
    ivToSetClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    rlInfoClickView.setOnClickListener(null);
    rlInfoClickView = null;
    llShoppingCartClickView.setOnClickListener(null);
    llShoppingCartClickView = null;
    llOrderClickView.setOnClickListener(null);
    llOrderClickView = null;
    llStarClickView.setOnClickListener(null);
    llStarClickView = null;
    llCollectClickView.setOnClickListener(null);
    llCollectClickView = null;
    rlFollowClickView.setOnClickListener(null);
    rlFollowClickView = null;
    rlAddressClickView.setOnClickListener(null);
    rlAddressClickView = null;
    rlCallServiceClickView.setOnClickListener(null);
    rlCallServiceClickView = null;
    rlSinaClickView.setOnClickListener(null);
    rlSinaClickView = null;
    rlInviteFriendClickView.setOnClickListener(null);
    rlInviteFriendClickView = null;
    // The order of these removals does not matter, since each view is handled on its own.
    tvBeVipClickView.setOnClickListener(null);
    tvBeVipClickView = null;
  }
}
