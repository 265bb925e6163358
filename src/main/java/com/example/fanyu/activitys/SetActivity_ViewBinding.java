/*
 * Connects SetActivity to its inflated layout. The constructor looks up five views into the
 * activity's fields and puts a debouncing click listener on thirteen views, each of which forwards
 * to target.onClick with the clicked view. It keeps the activity and each clickable view so unbind
 * can release them. unbind works only once: it clears target first, nulls the five fields, then
 * detaches every listener and drops each view reference, and a second call throws
 * IllegalStateException.
 */
package com.example.fanyu.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. Its null check is also what tells unbind that the bindings
   * were already cleared.
   */
  private SetActivity target;

  /**
   * Each clickable view is stored only so unbind can remove its listener later.
   */
  private View ivLeftView;
  private View rlToolbarView;
  private View rlAccountSecurityView;
  private View rlFeedbackView;
  private View rlAboutWocaiView;
  private View rlAddressManageView;
  private View rlProtocalUserView;
  private View rlProtocalView;
  private View rlGoodCommentView;
  private View rlVersionCheckView;
  private View rlCacheClearView;
  private View tvLoginOutView;
  private View rlLogoutView;

  /**
   * Binds against the activity's window decor view, so any id in the content layout can be found.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // Used as a scratch reference for each clickable view before it is copied into its own field.
    View view;
    // Each lookup throws if the id is missing from source or has a different type, with a message
    // naming the field. A layout without one of these ids therefore fails as soon as binding
    // starts.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Click ids are fetched as plain views, because only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap can't open two screens or dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar is bound to the same onClick as every other clickable view.
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "method 'onClick'");
    rlToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security, "method 'onClick'");
    rlAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_wocai, "method 'onClick'");
    rlAboutWocaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_manage, "method 'onClick'");
    rlAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocal_user, "method 'onClick'");
    rlProtocalUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_protocal, "method 'onClick'");
    rlProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good_comment, "method 'onClick'");
    rlGoodCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_check, "method 'onClick'");
    rlVersionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache_clear, "method 'onClick'");
    rlCacheClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Reading and nulling target before anything else makes a second call fail here, and not later
    // on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets those views be collected along with the layout.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvCurrentVersion = null;
    target.tvCache = null;

    // Removing each listener also drops the reference it holds to the activity through target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlToolbarView.setOnClickListener(null);
    rlToolbarView = null;
    rlAccountSecurityView.setOnClickListener(null);
    rlAccountSecurityView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutWocaiView.setOnClickListener(null);
    rlAboutWocaiView = null;
    rlAddressManageView.setOnClickListener(null);
    rlAddressManageView = null;
    rlProtocalUserView.setOnClickListener(null);
    rlProtocalUserView = null;
    rlProtocalView.setOnClickListener(null);
    rlProtocalView = null;
    rlGoodCommentView.setOnClickListener(null);
    rlGoodCommentView = null;
    rlVersionCheckView.setOnClickListener(null);
    rlVersionCheckView = null;
    rlCacheClearView.setOnClickListener(null);
    rlCacheClearView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
