/*
 * Connects SignActivity's @BindView fields to the views of its layout and sends clicks on iv_left
 * to onBackClick and clicks on tv_sign to onClick. The constructor has to run after the layout is
 * set, because each lookup fails when its view is absent. unbind clears every field and both
 * listeners, and it can succeed only once. The two clickable views are also kept in fields of
 * their own so unbind can detach their listeners.
 */
package com.example.fanyu.activitys.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ruffian.library.widget.RTextView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View view2131296665;

  private View view2131297511;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method in that error.
    target.vStatus = Utils.findRequiredView(source, R.id.v_status, "field 'vStatus'");
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onBackClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296665 = view;
    // The debouncing listener drops a rapid second tap, so a double tap on back or on sign leads
    // to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNotifytion = Utils.findRequiredViewAsType(source, R.id.iv_notifytion, "field 'ivNotifytion'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tvSignDays'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", RTextView.class);
    view2131297511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvCurMonth = Utils.findRequiredViewAsType(source, R.id.tv_cur_month, "field 'tvCurMonth'", RTextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatus = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivNotifytion = null;
    target.rlToolbar = null;
    target.tvSignDays = null;
    target.calendarView = null;
    target.calendarLayout = null;
    target.tvSign = null;
    target.tvCurMonth = null;
    target.webview = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
  }
}
