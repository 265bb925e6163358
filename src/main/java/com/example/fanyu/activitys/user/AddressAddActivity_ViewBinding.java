/*
 * Connects AddressAddActivity to its layout. The constructor finds each required view in the given
 * root and stores it in the activity's package-private fields. It also attaches one debouncing
 * listener to each of the four clickable views, and each listener forwards to the activity's
 * onClick. unbind reverses both steps exactly once. Because the views are looked up at
 * construction time, the layout must already be set on the window when binding happens.
 */
package com.example.fanyu.activitys.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;

/**
 * Binds AddressAddActivity's fields; back, region, default and save call onClick.
 */
public class AddressAddActivity_ViewBinding implements Unbinder {
  private AddressAddActivity target;

  private View[] clickViews;

  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // Uses the window's decor view as the search root, so views from the whole content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type. The quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    // tv_region is both a bound field (tvRegion) and a click target. onClick tells the four apart
    // by view id.
    int[] ids = {R.id.iv_left, R.id.tv_region, R.id.iv_default, R.id.tv_submit};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // The debouncing listener drops a repeat click that arrives before the first one has been
      // handled, so a quick double tap on submit does not start save twice.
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
    AddressAddActivity target = this.target;
    // A second unbind is an error. The null target marks that the bindings have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etMobile = null;
    target.tvRegion = null;
    target.etAddress = null;
    target.ivDefault = null;

    // Removing the listeners stops them from holding the activity through their captured target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
