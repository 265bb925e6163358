/*
 * Connects ShopSearchActivity's view fields and click handler to its layout. The constructor finds
 * each view by id, assigns it to the activity field, and gives clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. Its own references to the clickable
 * views let unbind detach those listeners later. unbind nulls the activity's fields and the
 * listeners; a second call throws.
 */
package com.example.fanyu.activitys.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fanyu.R;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View ashasTvCompositeView;

  private View ashasTvSalesView;

  private View ivSortSaleTotalView;

  private View ashasTvPriceView;

  private View ivSortSalePriceView;

  private View llTypeView;

  private View tvSearchView;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout; the text names the field so
    // that error points to it.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The same view is both a field and a click target; castView checks it against RTextView
    // before assigning.
    view = Utils.findRequiredView(source, R.id.ashas_tv_composite, "field 'ashasTvComposite' and method 'onClick'");
    target.ashasTvComposite = Utils.castView(view, R.id.ashas_tv_composite, "field 'ashasTvComposite'", RTextView.class);
    ashasTvCompositeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ashas_tv_sales, "field 'ashasTvSales' and method 'onClick'");
    target.ashasTvSales = Utils.castView(view, R.id.ashas_tv_sales, "field 'ashasTvSales'", RTextView.class);
    ashasTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_sale_total, "field 'ivSortSaleTotal' and method 'onClick'");
    target.ivSortSaleTotal = Utils.castView(view, R.id.iv_sort_sale_total, "field 'ivSortSaleTotal'", ImageView.class);
    ivSortSaleTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ashas_tv_price, "field 'ashasTvPrice' and method 'onClick'");
    target.ashasTvPrice = Utils.castView(view, R.id.ashas_tv_price, "field 'ashasTvPrice'", RTextView.class);
    ashasTvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sort_sale_price, "field 'ivSortSalePrice' and method 'onClick'");
    target.ivSortSalePrice = Utils.castView(view, R.id.iv_sort_sale_price, "field 'ivSortSalePrice'", ImageView.class);
    ivSortSalePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rcyMain = Utils.findRequiredViewAsType(source, R.id.rcy_main, "field 'rcyMain'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_search and iv_left have no field on the activity, only a click listener, so this class is
    // the only holder of their references for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then nulled first, so a repeated call finds null and throws instead of
    // clearing twice.
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlSearch = null;
    target.ashasTvComposite = null;
    target.ashasTvSales = null;
    target.ivSortSaleTotal = null;
    target.ashasTvPrice = null;
    target.ivSortSalePrice = null;
    target.rcyMain = null;
    target.refreshLayout = null;
    target.llType = null;

    // Clearing each listener removes the views' reference to the activity held through the
    // anonymous listener.
    ashasTvCompositeView.setOnClickListener(null);
    ashasTvCompositeView = null;
    ashasTvSalesView.setOnClickListener(null);
    ashasTvSalesView = null;
    ivSortSaleTotalView.setOnClickListener(null);
    ivSortSaleTotalView = null;
    ashasTvPriceView.setOnClickListener(null);
    ashasTvPriceView = null;
    ivSortSalePriceView.setOnClickListener(null);
    ivSortSalePriceView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
