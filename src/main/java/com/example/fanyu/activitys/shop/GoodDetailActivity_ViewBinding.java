/*
 * Binds GoodDetailActivity's views to its layout and forwards clicks to its single onClick method.
 * The constructor fills twenty activity fields, some by plain typed lookup and others by one
 * lookup that serves both the field and a click listener. Twelve views get debounced listeners
 * that all call target.onClick, so the activity must distinguish them by view id. Each clickable
 * view is also kept in a private field so unbind can null the twenty activity fields and then
 * detach all twelve listeners, after which a further unbind throws.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fanyu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  private GoodDetailActivity target;

  /**
   * Each of the twelve private View fields holds one clickable view, so unbind can clear its
   * listener even for views with no activity field.
   */
  private View view2131296665;

  private View view2131296973;

  private View view2131296964;

  private View view2131296975;

  private View view2131297392;

  private View view2131296952;

  private View view2131297440;

  private View view2131296740;

  private View view2131297391;

  private View view2131296658;

  private View view2131296675;

  private View view2131297403;

  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // One findRequiredView call supplies both the ivLeft field and the click target, so the view
    // is searched for only once.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    // castView fails if the found view is not an ImageView, naming the ivLeft field in the error.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296665 = view;
    // Repeated clicks arriving in quick succession are filtered before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both expand-state views go to the same onClick, which must separate rl_show_expanded from
    // rl_no_expanded by id.
    view = Utils.findRequiredView(source, R.id.rl_show_expanded, "field 'rlShowExpanded' and method 'onClick'");
    target.rlShowExpanded = Utils.castView(view, R.id.rl_show_expanded, "field 'rlShowExpanded'", RelativeLayout.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_expanded, "field 'rlNoExpanded' and method 'onClick'");
    target.rlNoExpanded = Utils.castView(view, R.id.rl_no_expanded, "field 'rlNoExpanded'", RelativeLayout.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner, name and spec views are only stored; they get no listener here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    // The spec row is both a field and a click target, like the header views above.
    view = Utils.findRequiredView(source, R.id.rl_spec, "field 'rlSpec' and method 'onClick'");
    target.rlSpec = Utils.castView(view, R.id.rl_spec, "field 'rlSpec'", RelativeLayout.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address text is clickable as well as stored, so changing its type in the layout breaks
    // the cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_express_price, "field 'rlExpressPrice' and method 'onClick'");
    // rl_express_price is cast to TextView, so the layout must declare it as a TextView or
    // subclass or binding throws.
    target.rlExpressPrice = Utils.castView(view, R.id.rl_express_price, "field 'rlExpressPrice'", TextView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name with underscores is used as declared in the activity.
    target.ll_gooddetail_title = Utils.findRequiredViewAsType(source, R.id.ll_gooddetail_title, "field 'll_gooddetail_title'", LinearLayout.class);
    // The price row and its text view are separate click targets that both reach the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_express_price, "field 'tvExpressPrice' and method 'onClick'");
    target.tvExpressPrice = Utils.castView(view, R.id.tv_express_price, "field 'tvExpressPrice'", TextView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // App bar container, AppBarLayout and list are plain typed lookups with no listeners.
    target.llAppbar = Utils.findRequiredViewAsType(source, R.id.ll_appbar, "field 'llAppbar'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    // The cart shortcut and add-to-cart button are separate ids, each bound as field and click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_to_cart, "field 'llToCart' and method 'onClick'");
    target.llToCart = Utils.castView(view, R.id.ll_to_cart, "field 'llToCart'", LinearLayout.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both price views must be RTextView instances, the library type the activity fields declare.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", RTextView.class);
    target.tvDeprecatedPrice = Utils.findRequiredViewAsType(source, R.id.tv_deprecated_price, "field 'tvDeprecatedPrice'", RTextView.class);
    // The root layout is stored as a field named parent.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The collect icon is the last view bound as both field and listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_right and tv_buy are bound only for clicks, so the private fields are their only
    // references here.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty activity fields so the activity stops referencing the inflated views.
    target.ivLeft = null;
    target.rlShowExpanded = null;
    target.rlNoExpanded = null;
    target.banner = null;
    target.tvName = null;
    target.tvSpec = null;
    target.rlSpec = null;
    target.tvAddress = null;
    target.rlExpressPrice = null;
    target.ll_gooddetail_title = null;
    target.tvExpressPrice = null;
    target.llAppbar = null;
    target.appbar = null;
    target.rcyMain = null;
    target.llToCart = null;
    target.tvAddCart = null;
    target.tvPrice = null;
    target.tvDeprecatedPrice = null;
    target.parent = null;
    target.ivCollect = null;

    // Each retained view has its listener removed and reference dropped, covering all twelve
    // listeners set in the constructor.
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
  }
}
