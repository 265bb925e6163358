/*
 * Connects StarSearchActivity's four annotated view fields and its back-button click to views in
 * the layout, and removes that wiring on unbind. The one-argument constructor binds against the
 * window's decor view. Back-button clicks go through a debounced listener that calls the
 * activity's onClick.
 */
package com.example.fanyu.activitys.star;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarSearchActivity_ViewBinding implements Unbinder {
  private StarSearchActivity target;

  /**
   * Kept only so that unbind can detach the click listener attached here.
   */
  private View view2131296665;

  @UiThread
  public StarSearchActivity_ViewBinding(StarSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarSearchActivity_ViewBinding(final StarSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, and names the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarSearchActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearch = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
