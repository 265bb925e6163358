/*
 * Connects ShopMenuActivity to its layout. The constructor finds the back icon, the title and both
 * RecyclerViews by id and stores them in the activity's fields. It also attaches a debounced
 * listener to the back icon that calls the activity's no-argument onClick. A required lookup fails
 * with the field's description when an id is missing. unbind clears the fields and the listener
 * and throws if it is called a second time.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

public class ShopMenuActivity_ViewBinding implements Unbinder {
  private ShopMenuActivity target;

  /**
   * Held only so unbind can remove the back icon's listener.
   */
  private View view2131296665;

  public ShopMenuActivity_ViewBinding(ShopMenuActivity target) {
    // Binds against the decor view, so every view in the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShopMenuActivity_ViewBinding(final ShopMenuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.asfcRcyLeft = Utils.findRequiredViewAsType(source, R.id.asfc_rcy_left, "field 'asfcRcyLeft'", RecyclerView.class);
    target.asfcRcyRight = Utils.findRequiredViewAsType(source, R.id.asfc_rcy_right, "field 'asfcRcyRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.asfcRcyLeft = null;
    target.asfcRcyRight = null;

    // Clearing the listener releases the activity reference captured by the anonymous listener.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
