/*
 * Confirms an order before payment. It receives a serialized CommonOrder and a purchase type,
 * resolves a delivery address, asks the server to build an order preview, and shows the goods,
 * total, item count and shipping. start() either uses the address already in the order or fetches
 * the address list and picks the default entry. Both paths end in initAddress, which sends the
 * single-item or cart preview request according to type; either response is stored in
 * apiOrderParam and drawn by initViewData. An address picked later arrives as an EventBus event
 * and repeats the preview request, a pay-success event closes the screen, and submit() forwards
 * the preview with the user's remark to PayOrderActivity.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.AddressManageActivity;
import com.example.fanyu.adapters.OrderSubmitAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiAddress;
import com.example.fanyu.bean.api.ApiOrderParam;
import com.example.fanyu.bean.api.CommonOrder;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_default)
    RTextView tvDefault;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.tv_express_right)
    TextView tvExpressRight;
    @BindView(R.id.tv_choose_num)
    TextView tvChooseNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit)
    RTextView tvSubmit;

    CommonOrder commonOrder;
    private OrderSubmitAdapter orderSubmitAdapter;

    //type   0     立即购买
    //type   1     购物车购买
    int type;

    List<ApiOrderParam.GoodsBean> apiGoods = new ArrayList<>();
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * The two bundle keys must match those read back in getBundleExtras; type later decides which
     * preview request initAddress sends.
     */
    public static void actionStart(Context context, String jsonCommonOrder, int type) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY", type);
        bundle.putString("INTENT_KEY_VALUES1", jsonCommonOrder);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            // The event data is cast to ApiAddress and replaces the order's address, and
            // initAddress then requests a fresh preview for that address.
            case BaseEvent.EVENT_BUS_CODE.ADDRESS_CHOOSED:
                commonOrder.apiAddress = (ApiAddress) event.data;
                initAddress();
                break;
            case BaseEvent.EVENT_BUS_CODE.PAY_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // commonOrder is rebuilt from the JSON passed to actionStart; if the type extra is
        // missing, getInt returns 0 and the single-item path is taken.
        String json = extras.getString("INTENT_KEY_VALUES1");
        commonOrder = JsonUtils.getParser().fromJson(json, CommonOrder.class);
        this.type = extras.getInt("INTENT_KEY");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("确认订单");
        initRcyView();
    }

    @Override
    protected void start() {
        // Only a type 0 order that already carries an address skips the lookup; cart orders and
        // address-less orders always fetch the list and use its default entry.
        if (type == 0 && commonOrder.apiAddress != null) {
            initAddress();
        } else {
            getAddress();
        }
    }

    @OnClick({R.id.iv_left, R.id.ll_address, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_address:
                // The address picked there comes back through onEventBusCome rather than through
                // an activity result.
                AddressManageActivity.actionStart(activity, 1);
                break;
        }

    }

    /**
     * Latest server-built preview; it stays null until a preview request succeeds, so submit()
     * does nothing before then.
     */
    ApiOrderParam apiOrderParam;

    void initViewData() {
        // The list is refilled in place because the adapter was built on this same list object;
        // assigning a new list would leave the adapter showing the old one.
        apiGoods.clear();
        apiGoods.addAll(apiOrderParam.goods);
        tvChooseNum.setText("共" + apiOrderParam.goods.size() + "件");
        tvTotalPrice.setText("¥" + apiOrderParam.payable_money);
        orderSubmitAdapter.notifyDataSetChanged();
        // An empty or zero express price shows the free-shipping label; for example "0.00" parses
        // to 0 and counts as free, while "8" is shown unchanged.
        if (TextUtils.isEmpty(apiOrderParam.express_price) || Double.parseDouble(apiOrderParam.express_price) == 0) {
            tvExpressRight.setText("包邮");
        } else {
            tvExpressRight.setText(apiOrderParam.express_price);
        }
        // The freight name is read from the first goods entry, so the response is expected to hold
        // at least one item.
        tvExpress.setText(apiOrderParam.goods.get(0).freight_name);
    }

    void initAddress() {
        // Province, city, district and street are joined with no separators between them.
        tvAddressDetail.setText("地址：" + commonOrder.apiAddress.getProvince() + commonOrder.apiAddress.getCity() + commonOrder.apiAddress.getDistrict() + commonOrder.apiAddress.getAddress());
        tvName.setText(commonOrder.apiAddress.getName());
        tvPhone.setText(commonOrder.apiAddress.getMobile());
        // Each address change re-sends the preview request, so the total and shipping always
        // reflect the address currently shown.
        if (type == 0) {
            submitOneOrder();
        } else {
            submitMore();
        }

    }

    void initRcyView() {
        rcyMain.setLayoutManager(new LinearLayoutManager(activity));
        // 适配器
        orderSubmitAdapter = new OrderSubmitAdapter(apiGoods, activity);
        rcyMain.setAdapter(orderSubmitAdapter);
    }

    /**
     * Requests a preview for one goods id, SKU and quantity; the loading dialog shown here is
     * closed in onCompleted whether the call succeeds or fails.
     */
    void submitOneOrder() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("goods_id", commonOrder.good_id);
        params.put("sku_id", commonOrder.sku_id);
        // Calling toString on getAddress_id() requires the chosen address to have a non-null id.
        params.put("address_id", commonOrder.apiAddress.getAddress_id().toString());
        params.put("number", commonOrder.num);
        Api.getApi().post(Constants.API_HOST + Constants.MAKE_ONE_ORDER, activity, params, new RequestHandler<ApiOrderParam>(ApiOrderParam.class) {
            @Override
            public void onSuccess(ApiOrderParam result) {
                apiOrderParam = result;
                initViewData();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, String error_code) {
                super.onFailed(statusCode, error_msg, error_code);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requests a preview for the cart entries listed in cart_ids, delivered to the current
     * address.
     */
    void submitMore() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("cart_ids", commonOrder.cart_ids);
        params.put("address_id", commonOrder.apiAddress.getAddress_id().toString());
        Api.getApi().post(Constants.API_HOST + Constants.MAKE_MORE_ORDER, activity, params, new RequestHandler<ApiOrderParam>(ApiOrderParam.class) {
            @Override
            public void onSuccess(ApiOrderParam result) {
                apiOrderParam = result;
                initViewData();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, String error_code) {
                super.onFailed(statusCode, error_msg, error_code);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    void getAddress() {
        // Fetches the user's address list; entries whose is_default is "1" are applied, and if no
        // entry is flagged nothing is shown or requested.
        Api.getApi().get(Constants.API_HOST + Constants.GET_ADDRESS_LIST, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray result) {
                if (ListUtils.isNotEmpty(result)) {
                    List<ApiAddress> addressBeans = JsonUtils.getParser().jsonToArrayList(result, ApiAddress[].class);
                    for (ApiAddress addressBean : addressBeans) {
                        // When several entries are flagged, initAddress runs once for each, so the
                        // last flagged entry stays displayed and one preview request is sent per
                        // entry.
                        if (addressBean.getIs_default().equals("1")) {
                            commonOrder.apiAddress = addressBean;
                            initAddress();
                        }
                    }
                } else {
                    // With no saved addresses, the user is sent to address management and prompted
                    // to add one.
                    AddressManageActivity.actionStart(activity, 1);
                    showToast("请添加地址");
                }

            }

            @Override
            public void onFailed(int statusCode, String error_msg, String error_code) {
                super.onFailed(statusCode, error_msg, error_code);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    void submit() {
        if (apiOrderParam == null) {
            return;
        }
        // The remark is written into the preview object itself, so the JSON handed to
        // PayOrderActivity carries it together with the goods and amounts.
        apiOrderParam.remark = etRemark.getText().toString();
        String json = JsonUtils.getParser().toJson(apiOrderParam);
        PayOrderActivity.actionStart(activity, json, apiOrderParam.payable_money, apiOrderParam.order_type, 0);
    }
}
