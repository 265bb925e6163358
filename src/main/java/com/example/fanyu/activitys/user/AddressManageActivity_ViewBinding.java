/*
 * Connects AddressManageActivity to its layout. The constructor finds the title, the RecyclerView
 * and the refresh layout by id and assigns them to the activity's fields. It then gives the back
 * and add buttons debouncing listeners that forward to onClick. unbind clears those fields to null
 * and removes the listeners. The null fields are what getAddress checks before touching the views.
 * A second unbind throws.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds AddressManageActivity's views; the back and add buttons call onClick.
 */
public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  private View[] clickViews;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // A missing or wrongly typed view makes findRequiredViewAsType throw here, naming the field in
    // its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only these two ids reach onClick. The RecyclerView rows get their taps from AddressAdapter
    // instead.
    int[] ids = {R.id.iv_left, R.id.tv_add};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // A repeat click that arrives before the first is handled is dropped, so the add screen does
      // not open twice.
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
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.rcyMain = null;
    target.refreshLayout = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
