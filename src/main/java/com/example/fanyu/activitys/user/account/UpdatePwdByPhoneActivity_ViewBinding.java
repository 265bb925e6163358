/*
 * Connects the phone-based password page to its layout. It finds the title, the phone number and
 * the code field by id and stores them in the page. It sends clicks on the back arrow, the
 * send-code text and the submit button to the page's single onClick method, which tells them apart
 * by view id. The three clickable views are kept so that unbind can remove their listeners and
 * clear every field it set.
 */
package com.example.fanyu.activitys.user.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.example.fanyu.view.PwdEditText;

public class UpdatePwdByPhoneActivity_ViewBinding implements Unbinder {
  private UpdatePwdByPhoneActivity target;

  private View ivLeftView;
  private View tvGetcodeView;
  private View rtvSummitView;

  public UpdatePwdByPhoneActivity_ViewBinding(UpdatePwdByPhoneActivity target) {
    // Without an explicit root, the activity's decor view is searched for all the ids.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdByPhoneActivity_ViewBinding(final UpdatePwdByPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The code field must be the custom PwdEditText, otherwise the typed lookup fails.
    target.petCode = Utils.findRequiredViewAsType(source, R.id.pet_code, "field 'petCode'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'onClick'");
    tvGetcodeView = view;
    // Debouncing here keeps two quick taps from asking for two codes.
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
    UpdatePwdByPhoneActivity target = this.target;
    // Unbinding twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the page object itself lives on.
    target.tvTitle = null;
    target.tvPhone = null;
    target.petCode = null;

    // Listeners are detached before the references are dropped, so no view keeps calling into the
    // page.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    rtvSummitView.setOnClickListener(null);
    rtvSummitView = null;
  }
}
