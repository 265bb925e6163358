/*
 * Connects PersonalInfoActivity's annotated fields and click handlers to the views of its layout,
 * and disconnects them again in unbind. The constructor looks up each required view by id, casts
 * it to the field type and assigns it to the activity. Clickable views get debouncing listeners
 * that forward to the activity's onClick methods. References to those views are kept so that
 * unbind can remove the listeners later.
 */
package com.example.fanyu.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RImageView;

/**
 * Holds the activity until unbind sets it to null; a second unbind call then throws.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View viewIvLeft;

  private View viewTvRight;

  private View viewAuauiRivHead;

  private View viewLlGender;

  private View viewLlBirthday;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup uses findRequiredView, which fails at bind time with the given description if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save button is the only view routed to the no-argument onClick; all the other
        // clickable views go to onClick(View), which switches on their id.
        target.onClick();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.auaui_riv_head, "field 'auauiRivHead' and method 'onClick'");
    target.auauiRivHead = Utils.castView(view, R.id.auaui_riv_head, "field 'auauiRivHead'", RImageView.class);
    viewAuauiRivHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvUniquId = Utils.findRequiredViewAsType(source, R.id.tv_uniqu_id, "field 'tvUniquId'", TextView.class);
    // The gender and birthday rows only receive listeners and get no field, hence the method-only
    // description.
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onClick'");
    viewLlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clears the target before anything else, so that a repeated call fails instead of acting on
    // an already unbound activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.rlToolbar = null;
    target.auauiRivHead = null;
    target.etNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvUniquId = null;

    // Detaching the listeners drops their references to the target activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewAuauiRivHead.setOnClickListener(null);
    viewAuauiRivHead = null;
    viewLlGender.setOnClickListener(null);
    viewLlGender = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
  }
}
