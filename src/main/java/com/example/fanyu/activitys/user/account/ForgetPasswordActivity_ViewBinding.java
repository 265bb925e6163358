/*
 * Connects ForgetPasswordActivity to its layout. Each view is looked up in the source view, cast
 * and stored into the activity's fields, and each clickable view gets a listener that forwards to
 * the activity's single onClick. The seven view fields keep the clickable views so unbind can
 * detach their listeners. unbind reverses the constructor, nulling the activity's fields and the
 * listeners, and it can succeed only once per binding.
 */
package com.example.fanyu.activitys.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call checks this and rejects the reuse.
   */
  private ForgetPasswordActivity target;

  private View view7f0902ea;

  private View view7f0902e7;

  private View view7f0902e6;

  private View view7f090196;

  private View view7f090199;

  private View view7f090197;

  private View view7f0902ec;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binding against the window's decor view means every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // layout without one of these views fails at bind time instead of later through a null field.
    view = Utils.findRequiredView(source, R.id.rtv_phone_registe, "field 'rtvPhoneRegiste' and method 'onClick'");
    target.rtvPhoneRegiste = Utils.castView(view, R.id.rtv_phone_registe, "field 'rtvPhoneRegiste'", RTextView.class);
    view7f0902ea = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. Every bound view
    // routes to target.onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_email_registe, "field 'rtvEmailRegiste' and method 'onClick'");
    target.rtvEmailRegiste = Utils.castView(view, R.id.rtv_email_registe, "field 'rtvEmailRegiste'", RTextView.class);
    view7f0902e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no view field is kept
    // for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_code, "field 'rtvCode' and method 'onClick'");
    target.rtvCode = Utils.castView(view, R.id.rtv_code, "field 'rtvCode'", RTextView.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onClick'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_left and rtv_summit have no field in the activity, so only the listener is wired, and the
    // view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_summit, "method 'onClick'");
    view7f0902ec = view;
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
    ForgetPasswordActivity target = this.target;
    // Clearing target first makes a second call fail here, before any views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvPhoneRegiste = null;
    target.rtvEmailRegiste = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.llEmail = null;
    target.etPhone = null;
    target.llPhone = null;
    target.etCode = null;
    target.rtvCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.ivEye1 = null;
    target.ivEye2 = null;

    // Listeners are removed so the views no longer reference the anonymous listeners, which hold
    // the activity; each view field is then dropped.
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902e7.setOnClickListener(null);
    view7f0902e7 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
  }
}
