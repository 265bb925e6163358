/*
 * Shows a paged, sortable list of goods, filtered either by a category id or by a brand id passed
 * in through actionStart. The query state (sortType, order, page, and the keyword read from the
 * search box) lives in fields. Sort and search actions end in refreshLayout.autoRefresh(), whose
 * refresh listener resets page to 1 and calls getMainData; load-more increments page instead.
 * getMainData sends the query and appends results to apiGoods, the one list both the grid and list
 * adapters share, so changeType only swaps adapter and layout manager and never refetches.
 * initRcyView must run before changeType or any refresh, because it creates the adapters, managers
 * and decoration they use.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.ShopGoodGridAdapter;
import com.example.fanyu.adapters.ShopGoodListAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.bean.api.ApiGoodWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */
public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.ashas_tv_composite)
    RTextView ashasTvComposite;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ashas_tv_sales)
    RTextView ashasTvSales;
    @BindView(R.id.iv_sort_sale_total)
    ImageView ivSortSaleTotal;
    @BindView(R.id.ashas_tv_price)
    RTextView ashasTvPrice;
    @BindView(R.id.iv_sort_sale_price)
    ImageView ivSortSalePrice;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    /**
     * Both adapters are built over the same apiGoods list, so one fetch feeds whichever adapter is
     * attached.
     */
    private ShopGoodGridAdapter shopGoodGridAdapter;
    private ShopGoodListAdapter shopGoodListAdapter;
    /**
     * Spacing decoration that is attached only in grid mode and removed again in list mode.
     */
    private SpaceItemDecoration decoration;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * These bundle keys must match the ones read back in getBundleExtras; a non-empty brandId
     * later replaces cid in the query.
     */
    public static void actionStart(Context context, String cid, String keyWord,String brandId) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", cid);
        bundle.putString("INTENT_KEY_VALUES1",keyWord);
        bundle.putString("INTENT_KEY_VALUES2",brandId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Backing list for both adapters; it is cleared only when a pull-to-refresh response arrives,
     * and otherwise appended to.
     */
    List<ApiGood> apiGoods = new ArrayList<>();
    /**
     * The defaults hold only until getBundleExtras overwrites them with the launch extras.
     */
    String cid = "0",brandId,keyWord = "";
    int sortType = 1;//排序方式 1:综合排序,2:销量排序,3:价格排序
    String order = "asc";//asc 顺序,desc 逆序
    /**
     * One-based page: reset to 1 on refresh, incremented on load-more, and decremented back if a
     * load-more request fails.
     */
    int page = 1;
    /**
     * 1 shows a two-column grid and 0 a single-column list; the screen starts as a grid.
     */
    int type = 1;


    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_search;
    }

    /**
     * Bundle.getString returns null for a missing key, so any of these fields can become null
     * here.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        cid = extras.getString("INTENT_KEY");
        keyWord = extras.getString("INTENT_KEY_VALUES1");
        brandId = extras.getString("INTENT_KEY_VALUES2");
    }

    /**
     * initRcyView runs first so that rcyMain and the refresh listeners are ready; the keyword is
     * pre-filled so the first request already uses it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        initRcyView();
        etSearch.setText(keyWord);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(activity);
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The first load also goes through autoRefresh, so the refresh listener sets page to 1 and the
     * response clears the list.
     */
    @Override
    protected void start() {
        refreshLayout.autoRefresh();
    }

    /**
     * Each text label shares a case with its arrow icon, so tapping either one runs the same sort
     * toggle.
     */
    @OnClick({R.id.iv_left, R.id.ashas_tv_composite, R.id.tv_search, R.id.ashas_tv_sales, R.id.iv_sort_sale_total, R.id.ashas_tv_price, R.id.iv_sort_sale_price, R.id.ll_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                refreshLayout.autoRefresh();
                KeyboardUtils.hideSoftInput(activity);
                break;
            case R.id.ll_type:
                // Flips between 0 and 1; changeType rebinds without a new request because both
                // adapters share apiGoods.
                type = type == 0 ? 1 : 0;
                changeType();
                break;
            case R.id.ashas_tv_sales:
            case R.id.iv_sort_sale_total:
                sortType = 2;
                changeOrder();
                break;
            case R.id.ashas_tv_composite:
                sortType = 1;
                changeOrder();
                break;
            case R.id.ashas_tv_price:
            case R.id.iv_sort_sale_price:
                sortType = 3;
                changeOrder();
                break;
        }
    }

    /**
     * Composite sort (1) resets both arrows to neutral and leaves order unchanged. For sort 2 or
     * 3, each call flips order and marks the active column. Example: order "asc", tap sales →
     * "desc", sales arrow down; tap sales again → "asc", sales arrow up. The flip is shared across
     * columns, so going from sales at "desc" to price gives price "asc".
     */
    void changeOrder() {

        if (sortType == 1) {
            ivSortSaleTotal.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
            ivSortSalePrice.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
        } else {

            if (order.equals("asc")) {
                order = "desc";
                if (sortType == 2) {
                    ivSortSaleTotal.setImageDrawable(getKDrawable(R.drawable.icon_order_down));
                    ivSortSalePrice.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
                } else {
                    ivSortSaleTotal.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
                    ivSortSalePrice.setImageDrawable(getKDrawable(R.drawable.icon_order_down));
                }

            } else {
                order = "asc";
                if (sortType == 3) {
                    ivSortSalePrice.setImageDrawable(getKDrawable(R.drawable.icon_order_up));
                    ivSortSaleTotal.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
                } else {
                    ivSortSalePrice.setImageDrawable(getKDrawable(R.drawable.icon_order_enable));
                    ivSortSaleTotal.setImageDrawable(getKDrawable(R.drawable.icon_order_up));
                }

            }
        }
        // Every sort change reloads from page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }

    void initRcyView() {

        // The dp3 dimension resource is passed through dip2px and used as the item spacing.
        decoration = new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp3)), false);

        shopGoodGridAdapter = new ShopGoodGridAdapter(apiGoods, activity);
        shopGoodListAdapter = new ShopGoodListAdapter(apiGoods, activity);


        linearLayoutManager = new LinearLayoutManager(activity);
        gridLayoutManager = new GridLayoutManager(activity, 2);

        // Applies the initial type (grid) now that the adapters and managers exist.
        changeType();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page moves forward before the request; onFailed rolls it back if the load fails.
                page++;
                getMainData();
            }
        });
    }

    /**
     * Because type always alternates after the first call, addItemDecoration only ever follows a
     * removal, so the decoration is attached at most once.
     */
    void changeType() {
        if (type == 0) {
            llType.setSelected(false);
            rcyMain.setLayoutManager(linearLayoutManager);
            rcyMain.removeItemDecoration(decoration);
            rcyMain.setAdapter(shopGoodListAdapter);
        } else {
            llType.setSelected(true);
            rcyMain.setLayoutManager(gridLayoutManager);
            rcyMain.addItemDecoration(decoration);
            rcyMain.setAdapter(shopGoodGridAdapter);
        }
    }


    /**
     * A non-empty brand_id takes priority over cid. The keyword is read live from etSearch and
     * trimmed, so an edit without pressing search still applies on the next load-more.
     */
    void getMainData() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        if(TextUtils.isEmpty(brandId)){
            arrayMap.put("cid", cid);
        }else{
            arrayMap.put("brand_id",brandId);
        }
        arrayMap.put("page", page + "");
        arrayMap.put("order", order);
        arrayMap.put("sort", sortType + "");
        arrayMap.put("keyword", etSearch.getText().toString().trim());
        Api.getApi().get(Constants.API_HOST + Constants.GET_SALE, activity, arrayMap, new RequestHandler<ApiGoodWrapper>(ApiGoodWrapper.class) {
            @Override
            public void onSuccess(ApiGoodWrapper result) {
                // refreshLayout is nulled when the view bindings are cleared, so a response that
                // arrives after that is ignored.
                if (refreshLayout == null) return;
                // The list is cleared only for a refresh, so a load-more response is appended
                // after the existing items.
                if (refreshLayout.isRefreshing()) {
                    apiGoods.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty page marks that no more data remains. Both adapters are notified
                // because either one may be attached.
                if (ListUtils.isNotEmpty(result.data)) {
                    apiGoods.addAll(result.data);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                shopGoodGridAdapter.notifyDataSetChanged();
                shopGoodListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String errorMsg, String requestUrl) {
                super.onFailed(code, errorMsg, requestUrl);
                if (refreshLayout == null) return;
                // page is rolled back only for a failed load-more, so the next load-more asks for
                // the same page again.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onCompleted() {
                // Runs after success or failure and hides any progress dialog.
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
            }
        });
    }
}
