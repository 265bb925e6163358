/*
 * Looks up AccountSafeActivity's nine view fields in a root view, then gives each of seven
 * clickable ids a debouncing listener that passes the clicked view to onClick. unbind clears the
 * fields, removes the listeners and throws if called a second time.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

/**
 * Binds AccountSafeActivity's fields; its buttons and rows call onClick.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  private AccountSafeActivity target;

  /**
   * The seven clickable views, in the order of ids, kept only so unbind can detach their
   * listeners.
   */
  private View[] clickViews;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain all nine field ids and all seven clickable ids, or the lookup throws.
   */
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    // tv_phone_code and tv_email_code are both fields and clickable. Each is found once for its
    // field and again in the loop, and both lookups yield the same view.
    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    target.tvEmailCode = Utils.findRequiredViewAsType(source, R.id.tv_email_code, "field 'tvEmailCode'", TextView.class);
    // Each id needs a matching case in onClick; an id without one is bound but does nothing.
    int[] ids = {R.id.iv_left, R.id.tv_phone_code, R.id.tv_change_phone, R.id.tv_email_code, R.id.tv_bind_email,
        R.id.tv_pwd_by_old, R.id.tv_pwd_by_code};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding counts as cleared from here on.
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.etNewPhone = null;
    target.etPhoneCode = null;
    target.tvPhoneCode = null;
    target.etEmail = null;
    target.etEmailCode = null;
    target.tvEmailCode = null;

    // Detaching the listeners drops each view's reference back to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
