/*
 * Shows the shopping cart as a paged list held in apiCarts, with a bottom bar that checks out or,
 * in manage mode, deletes the selected rows. Pull-to-refresh and load-more set page and call
 * initData, which rebuilds or extends the list from the cart-list endpoint. Every change of
 * selection or quantity ends in changeNumText, which sums the selected quantity and then reprices
 * through countPrice. Selection is three pieces of state that must move together: each row's
 * choosed flag, the row count num, and allChoosed with the check-all icon.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.CartAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiCart;
import com.example.fanyu.bean.api.CommonOrder;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCartActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_cart;

    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyCartActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * A PAY_SUCCESS event clears the selection and reloads the cart from the first page; other
     * event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.EVENT_BUS_CODE.PAY_SUCCESS://刷新购物车
                noChoose();
                refreshLayout.autoRefresh();

                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right toolbar text starts as the manage toggle; changeType later flips it between 管理
        // and 完成.
        tvTitle.setText("购物车");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        tvRight.setTextColor(getKColor(R.color.colorAccent));

        initRcyView();
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void start() {
        // autoRefresh fires the refresh listener set in initRcyView, so the first load goes
        // through initData with page 1; this relies on initView having run first.
        refreshLayout.autoRefresh();

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_choose_all)
    ImageView ivChooseAll;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.tv_count)
    RTextView tvCount;
    @BindView(R.id.tv_delete)

    RTextView tvDelete;

    // 购物车中的商品
    List<ApiCart> apiCarts = new ArrayList<>();
    //是否全选
    boolean allChoosed = false;
    //选中的商品
    public int num;
    //管理
    boolean isManage;
    private CartAdapter cartAdapter;
    /**
     * Page that initData requests: refresh resets it to 1, load-more increments it before the
     * call, and a failed load-more steps it back.
     */
    int page = 1;

    /**
     * Delete and checkout are gated on numTotalResult, the summed quantity of the chosen rows, not
     * on the row count num.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_choose_all, R.id.tv_count, R.id.tv_delete, R.id.rtv_go_mall})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_go_mall:
                postEvent(new BaseEvent(BaseEvent.EVENT_BUS_CODE.BACK_MAIN_FOUTN));
                finish();
                break;
            case R.id.tv_delete:
                if (numTotalResult > 0) {
                    del();
                } else {
                    showToast("未选择商品");

                }

                break;
            case R.id.tv_count:
                if (numTotalResult > 0) {
                    toOrder();
                } else {
                    showToast("未选择商品");

                }

                break;
            case R.id.tv_right:
                // Both entering and leaving manage mode need at least one row in the cart.
                if (apiCarts.size() > 0) {
                    changeType();
                } else {
                    showToast("没有商品可以管理");

                }

                break;
            case R.id.iv_choose_all:
                if (allChoosed) {
                    noChoose();
                } else {
                    chooseAll();
                }
                break;
        }
    }

    /**
     * Clears the selection first so nothing chosen in one mode carries into the other, then swaps
     * the bottom bar: manage mode shows only tvDelete, normal mode shows the price block and
     * tvCount.
     */
    void changeType() {
        noChoose();
        if (!isManage) {
            isManage = true;
            tvRight.setText("完成");
            tvRight.setTextColor(getKColor(R.color.colorOringe_fa5));

            llTotalPrice.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            isManage = false;
            tvRight.setText("管理");
            tvRight.setTextColor(getKColor(R.color.colorAccent));

            llTotalPrice.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets num to the row count, which is the value choose compares against to decide that every
     * row is selected.
     */
    private void chooseAll() {
        allChoosed = true;
        num = apiCarts.size();
        ivChooseAll.setSelected(true);
        for (ApiCart apiCart : apiCarts) {
            apiCart.choosed = true;
        }
        cartAdapter.notifyDataSetChanged();
        changeNumText();
    }


    /**
     * Resets all three pieces of selection state and refreshes the rows and totals; it uses
     * cartAdapter, so it must not run before initRcyView.
     */
    private void
    noChoose() {
        allChoosed = false;
        num = 0;
        ivChooseAll.setSelected(false);

        for (ApiCart apiCart : apiCarts) {
            apiCart.choosed = false;
        }
        cartAdapter.notifyDataSetChanged();
        changeNumText();
    }

    /**
     * Summed quantity of the chosen rows from the last changeNumText; onClick reads it to block
     * delete and checkout when nothing is chosen.
     */
    int numTotalResult;

    /**
     * Adds up the quantity of every chosen row rather than counting rows: rows with quantities 2
     * and 3 both chosen give total 5, so the label reads （已选5件） and the button 结算（5）. It ends by
     * repricing, so every caller also refreshes the price.
     */
    void changeNumText() {
        int total = 0;
        for (ApiCart apiCart : apiCarts) {
            if (apiCart.choosed) {
                total += apiCart.num;
            }
        }
        numTotalResult = total;
        tvChooseNum.setText("（已选" + total + "件）");
        if (isManage) {
            tvCount.setText("删除");
        } else {
            tvCount.setText("结算（" + total + "）");

        }
        countPrice();


    }

    /**
     * Called after one row is unchosen: lowers num by one and clears the check-all state. The
     * row's own choosed flag must already be false, because changeNumText reads the flags, not
     * num.
     */
    public void cancleChooseAll() {
        num = num - 1;
        allChoosed = false;
        ivChooseAll.setSelected(false);
        changeNumText();
    }

    /**
     * Called after one row is chosen; when num reaches the row count, for example on the third
     * pick in a three-row cart, the check-all icon turns on.
     */
    public
    void choose() {
        num = num + 1;

        if (num == apiCarts.size()) {
            allChoosed = true;
            ivChooseAll.setSelected(true);
        }
        changeNumText();
    }

    /**
     * Sends a row's new quantity to the server; totals are only recomputed once the server accepts
     * it.
     */
    public
    void numberChangerd(ApiCart apiCart) {
        setGoods(apiCart);
    }

    /**
     * The two paging listeners differ only in how they set page before calling initData.
     */
    void initRcyView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(layoutManager);

        cartAdapter = new CartAdapter(apiCarts, activity);
        rcyMain.setAdapter(cartAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            initData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            initData();
        });
    }

    void initData() {

        // Only the page number is sent; the reply is parsed as a JSON array of cart rows.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.CART_LIST, activity, map,
                new RequestHandler<JsonArray>(JsonArray.class) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onSuccess(JsonArray array) {
                        // refreshLayout is nulled when the view bindings are released, so a reply
                        // that arrives after that is dropped here.
                        if (refreshLayout == null) {
                            return;
                        }
                        // A refresh replaces the list: the selection is cleared before the rows
                        // are removed, so num and allChoosed start from zero for the new data,
                        // while a load-more skips this and appends.
                        if (refreshLayout.isRefreshing()) {
                            noChoose();
                            apiCarts.clear();
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                        }

                        if (ListUtils.isNotEmpty(array)) {
                            apiCarts.addAll(
                                    JsonUtils.getParser().jsonToArrayList(array, ApiCart[].class)
                            );
                        } else {
                            // An empty page finishes with the no-more-data state, which stops
                            // further load-more.
                            refreshLayout.finishRefreshWithNoMoreData();
                        }

                        // The empty view follows the whole list, not the last page, so an empty
                        // extra page leaves earlier rows visible.
                        if (!ListUtils.isNotEmpty(apiCarts)) {
                            rlEmpty.setVisibility(View.VISIBLE);

                        } else {
                            rlEmpty.setVisibility(View.GONE);

                        }

                        cartAdapter.notifyDataSetChanged();
                        // Recomputing after the rows change keeps the selected quantity and price
                        // in step with the new data.
                        changeNumText();
                    }

                    @Override
                    public void onFailed(int code, String message, String data) {
                        super.onFailed(code, message, data);
                        if (refreshLayout == null) {
                            return;
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                            // Rolling page back makes the next load-more ask for the same page
                            // again.
                            page--;

                        }
                    }
                });
    }

    /**
     * Joins the ids of the chosen rows with commas, for example ids 5 and 9 give "5,9", and posts
     * them as cart_ids.
     */
    void del() {
        int count = 0;
        String strId = "";
        for (ApiCart apiCart : apiCarts) {
            if (apiCart.choosed) {
                count++;
                if (TextUtils.isEmpty(strId)) {
                    strId = strId + apiCart.getId();

                } else {
                    strId = strId + "," + apiCart.getId();

                }
            }
        }
        // Even though onClick checks numTotalResult first, this guard prevents a request with an
        // empty id list.
        if (count == 0) {
            showToast("请选择一个商品");
            return;
        }
        showLoadingDialog();

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("cart_ids", strId);
        Api.getApi().post(Constants.API_HOST + Constants.DEL_CART, activity, map,
                new RequestHandler<Object>(Object.class) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onSuccess(Object array) {
                        // Reloading from page 1 also clears the selection, through the refresh
                        // branch of initData.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(int code, String message, String data) {
                        super.onFailed(code, message, data);
                    }
                });
    }

    void setGoods(ApiCart apiCart) {
        showLoadingDialog();

        ArrayMap<String, String> map = new ArrayMap<>();
        // The row's num already holds the new quantity locally; this request sends it along with
        // the cart and sku ids.
        map.put("cart_id", apiCart.getId().toString());
        map.put("num", apiCart.num + "");
        map.put("sku_id", apiCart.getSku_id() + "");
        Api.getApi().post(Constants.API_HOST + Constants.SET_GOOD, activity, map,
                new RequestHandler<Object>(Object.class) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onSuccess(Object array) {
                        changeNumText();
                    }

                    @Override
                    public void onFailed(int code, String message, String data) {
                        super.onFailed(code, message, data);
                    }
                });
    }


    /**
     * Builds the same comma-joined ids, wraps them as cart_ids in CommonOrder and passes the JSON
     * with 1.
     */
    void toOrder() {
        // There is no count check here; onClick only calls this when numTotalResult is above zero.
        String strId = "";
        for (ApiCart apiCart : apiCarts) {
            if (apiCart.choosed) {

                if (TextUtils.isEmpty(strId)) {
                    strId = strId + apiCart.getId();

                } else {
                    strId = strId + "," + apiCart.getId();

                }
            }
        }
        CommonOrder commonOrder = new CommonOrder();
        commonOrder.cart_ids = strId;

        String json = JsonUtils.getParser().toJson(commonOrder);

        SubmitOrderActivity.actionStart(activity, json, 1);
    }

    /**
     * Multiplies each chosen row's shop_price by its quantity in BigDecimal, sums as a double,
     * then rounds half-up to two places: price "19.90" with quantity 3 gives 59.7, shown as ¥59.7
     * because doubleValue drops the trailing zero. shop_price must parse as a number, or
     * parseDouble throws.
     */
    void countPrice() {
        double total = 0;
        for (ApiCart apiCart : apiCarts) {
            if (apiCart.choosed) {
                total += (BigDecimal.valueOf(Double.parseDouble(apiCart.getShop_price())).multiply(BigDecimal.valueOf(apiCart.num)).doubleValue());

            }
        }
        double number = BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tvTotalPrice.setText("¥" + number);
    }


}
