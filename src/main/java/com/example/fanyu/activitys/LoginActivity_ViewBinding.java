/*
 * Connects LoginActivity's fields and click handler to views in its layout and removes those
 * connections on unbind. The constructor looks up the four fields by id and cast type. It then
 * attaches a debouncing listener to each of the eight clickable views that forwards to
 * target.onClick, and keeps each view in a field so unbind can detach it. unbind clears the
 * target's fields and all of these listeners and can succeed only once, because a second call
 * throws IllegalStateException.
 */
package com.example.fanyu.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds one of the clickable views only so that unbind can detach its listener.
   */
  private View view7f0901a1;

  private View view7f0904d5;

  private View view7f0904ad;

  private View view7f0904dc;

  private View view7f0904e1;

  private View view7f0904af;

  private View view7f0904b1;

  private View view7f0904b0;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, and the message
    // names the field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // ivProtocal and tvProtocal are both fields and click targets, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_protocal, "field 'ivProtocal' and method 'onClick'");
    target.ivProtocal = Utils.castView(view, R.id.iv_protocal, "field 'ivProtocal'", ImageView.class);
    view7f0901a1 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not start two requests or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocal, "field 'tvProtocal' and method 'onClick'");
    target.tvProtocal = Utils.castView(view, R.id.tv_protocal, "field 'tvProtocal'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views get only a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view7f0904ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view7f0904dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
    view7f0904e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClick'");
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onClick'");
    view7f0904b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'onClick'");
    view7f0904b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are cleared before the listeners are detached, so the activity no longer
    // points at the views.
    target.etPhone = null;
    target.etPwd = null;
    target.ivProtocal = null;
    target.tvProtocal = null;

    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f0904ad.setOnClickListener(null);
    view7f0904ad = null;
    view7f0904dc.setOnClickListener(null);
    view7f0904dc = null;
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
    view7f0904b0.setOnClickListener(null);
    view7f0904b0 = null;
  }
}
