/*
 * Connects the register screen's layout to RegisterActivity. The constructor finds each required
 * view by id under a root view and stores it in the activity's fields. Eight views route their
 * clicks to the activity's single onClick method. The binding also keeps its own reference to each
 * clickable view. unbind clears the activity's fields and then detaches every listener, so it may
 * run only once per binding.
 */
package com.example.fanyu.activitys.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is what marks the bindings as
   * already cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these View fields exists only so that unbind can remove the listener attached to that
   * view.
   */
  private View rtvPhoneRegisteView;

  private View rtvEmailRegisteView;

  private View tvProtocalView;

  private View rtvCodeView;

  private View ivEye1View;

  private View ivEye2View;

  private View ivLeftView;

  private View rtvSummitView;

  /**
   * Searches under the window's decor view, so the activity's layout must already be in the
   * window. Otherwise the required lookups below throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The quoted text only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rtv_phone_registe, "field 'rtvPhoneRegiste' and method 'onClick'");
    target.rtvPhoneRegiste = Utils.castView(view, R.id.rtv_phone_registe, "field 'rtvPhoneRegiste'", RTextView.class);
    rtvPhoneRegisteView = view;
    // ButterKnife's debouncing listener suppresses a second click delivered in quick succession,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_email_registe, "field 'rtvEmailRegiste' and method 'onClick'");
    target.rtvEmailRegiste = Utils.castView(view, R.id.rtv_email_registe, "field 'rtvEmailRegiste'", RTextView.class);
    rtvEmailRegisteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocal, "field 'tvProtocal' and method 'onClick'");
    target.tvProtocal = Utils.castView(view, R.id.tv_protocal, "field 'tvProtocal'", TextView.class);
    tvProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call. The binding keeps no reference
    // to them, because unbind only has to null the activity's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_code, "field 'rtvCode' and method 'onClick'");
    target.rtvCode = Utils.castView(view, R.id.rtv_code, "field 'rtvCode'", RTextView.class);
    rtvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    // vDivider is kept as a plain View, so no cast is needed.
    target.vDivider = Utils.findRequiredView(source, R.id.v_toolbar_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onClick'");
    target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
    ivEye1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onClick'");
    target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
    ivEye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivProtocal = Utils.findRequiredViewAsType(source, R.id.iv_protocal, "field 'ivProtocal'", ImageView.class);
    // iv_left and rtv_summit have no field on the activity, so this binding holds the only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_summit, "method 'onClick'");
    rtvSummitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a second unbind
    // fails at the null check instead of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvPhoneRegiste = null;
    target.rtvEmailRegiste = null;
    target.tvProtocal = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.llEmail = null;
    target.etPhone = null;
    target.llPhone = null;
    target.etCode = null;
    target.rtvCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.vDivider = null;
    target.ivEye1 = null;
    target.ivEye2 = null;
    target.ivProtocal = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view.
    rtvPhoneRegisteView.setOnClickListener(null);
    rtvPhoneRegisteView = null;
    rtvEmailRegisteView.setOnClickListener(null);
    rtvEmailRegisteView = null;
    tvProtocalView.setOnClickListener(null);
    tvProtocalView = null;
    rtvCodeView.setOnClickListener(null);
    rtvCodeView = null;
    ivEye1View.setOnClickListener(null);
    ivEye1View = null;
    ivEye2View.setOnClickListener(null);
    ivEye2View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rtvSummitView.setOnClickListener(null);
    rtvSummitView = null;
  }
}
