/*
 * Binds MainActivity's view fields from a root view and wires its five bottom tab layouts to the
 * activity's single onClick handler. The constructor looks up each required view by id, casts it
 * and stores it on the target. The five clickable views are also kept in this object's own fields.
 * unbind reverses this: it nulls the target's view fields, then uses the kept references to detach
 * the click listeners. It also marks the binding as cleared, so it can run only once.
 */
package com.example.fanyu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener after the target's own field has been
   * nulled; the other four view fields below do the same for their tabs.
   */
  private View view7f0901d1;

  private View view7f0901d3;

  private View view7f0901db;

  private View view7f0901d2;

  private View view7f0901d9;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail with an exception naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the id is missing or the view
    // has the wrong type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_homepage, "field 'llHomepage' and method 'onClick'");
    target.llHomepage = Utils.castView(view, R.id.ll_homepage, "field 'llHomepage'", LinearLayout.class);
    view7f0901d1 = view;
    // Each tab gets its own debounced listener, but all five forward the clicked view to the same
    // target.onClick, so that view is the only thing telling the tabs apart there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onClick'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank_list, "field 'llRankList' and method 'onClick'");
    target.llRankList = Utils.castView(view, R.id.ll_rank_list, "field 'llRankList'", LinearLayout.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onClick'");
    target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_center, "field 'llPersonalCenter' and method 'onClick'");
    target.llPersonalCenter = Utils.castView(view, R.id.ll_personal_center, "field 'llPersonalCenter'", LinearLayout.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind lands here because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.llHomepage = null;
    target.llMsg = null;
    target.llRankList = null;
    target.llMall = null;
    target.llPersonalCenter = null;
    target.bottomLl = null;
    target.parent = null;

    // Listeners are detached through the kept references because the matching target fields were
    // already set to null above.
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
