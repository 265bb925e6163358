/*
 * Runs the pay screen. actionStart packs order, amount, order type and flag into extras,
 * getBundleExtras reads them back, and initView shows the amount with WeChat preselected. Submit
 * creates the order first when no orderSn is known, then getPayInfo asks the server for the
 * payment data of the chosen way. WeChat reports back through an event-bus event and Alipay
 * through a background thread; both success paths meet in paid(). orderSn and payWay are the
 * shared state, and orderSn survives a failed payment so a retry skips creation.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiOrderSucess;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays an order with WeChat Pay or Alipay. With flag 0 the first argument describes an order that
 * does not exist yet (an order preview as JSON, "StarRechargeProduct" or "RechargeVip" plus an id),
 * and the order is created first; with flag 1 it is the order_sn of an existing order. A paid
 * answer posts event 5 with the order type and opens PaySuccessActivity.
 */
public class PayOrderActivity extends BaseActivity {
    /**
     * Values of payWay; the chosen one is also handed to PaySuccessActivity in paid().
     */
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    String order;
    String money;
    int type;
    int flag;
    String orderSn;
    int payWay = PAY_WECHAT;

    /**
     * The keys here must match those read in getBundleExtras; flag goes under INTENT_KEY_VALUES4.
     */
    public static void actionStart(Context context, String order, String money, int type, int flag) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        Bundle b = new Bundle();
        b.putString("INTENT_KEY", order);
        b.putString("INTENT_KEY_VALUES1", money);
        b.putInt("INTENT_KEY_VALUES2", type);
        b.putInt("INTENT_KEY_VALUES4", flag);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        order = extras.getString("INTENT_KEY");
        money = extras.getString("INTENT_KEY_VALUES1");
        type = extras.getInt("INTENT_KEY_VALUES2");
        // getInt yields 0 when the key is absent, so a missing flag means the order is created
        // first.
        flag = extras.getInt("INTENT_KEY_VALUES4");
        // With flag 1 the order string already is the order_sn, so submit goes straight to
        // getPayInfo.
        if (flag == 1) {
            orderSn = order;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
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
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("支付订单");
        tvMoney.setText("¥" + money);
        // Sets payWay and the selected state of both icons, so the screen opens on WeChat.
        choosePay(PAY_WECHAT);
    }

    @Override
    protected void start() {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_wechat:
                choosePay(PAY_WECHAT);
                break;
            case R.id.rl_alipay:
                choosePay(PAY_ALIPAY);
                break;
            case R.id.tv_submit:
                // An order created by an earlier, unpaid try is paid again instead of created twice.
                if (orderSn == null) {
                    createOrder();
                } else {
                    getPayInfo();
                }
                break;
        }
    }

    /**
     * Exactly one of the two icons ends up selected, matching payWay.
     */
    void choosePay(int way) {
        payWay = way;
        ivWechat.setSelected(way == PAY_WECHAT);
        ivAlipay.setSelected(way == PAY_ALIPAY);
    }

    void createOrder() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // type is sent as decimal text, so 16 becomes "16".
        params.put("order_type", type + "");
        params.put("order_param", order);
        Api.getApi().post(Constants.API_HOST + Constants.ORDER, activity, params, new RequestHandler<ApiOrderSucess>(ApiOrderSucess.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiOrderSucess result) {
                // getPayInfo reads orderSn, so it must be set before that call.
                orderSn = result.order_sn;
                // The order now waits for payment in the order list.
                postEvent(new BaseEvent<>(51));
                getPayInfo();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // onCompleted is empty here, so the loading dialog is dismissed on failure; on
                // success it stays open into getPayInfo.
                dismissProgressDialog();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    void getPayInfo() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("order_sn", orderSn);
        // WeChat and Alipay have separate endpoints, and the JSON answer is parsed according to
        // payWay.
        String url = Constants.API_HOST + (payWay == PAY_WECHAT ? Constants.WECHAT_ORDER : Constants.ALI_ORDER);
        Api.getApi().post(url, activity, params, new RequestHandler<JsonObject>(JsonObject.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JsonObject result) {
                if (payWay == PAY_WECHAT) {
                    payByWechat(result);
                } else {
                    // Alipay needs only the order_info string, while WeChat takes the whole
                    // object.
                    payByAlipay(result.get("order_info").getAsString());
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Hands the payment to WeChat, which answers through WXPayEntryActivity (event 13).
     */
    void payByWechat(JsonObject info) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WXAPI.APP_ID);
        // The app is registered with its id before the request is sent.
        api.registerApp(Constants.WXAPI.APP_ID);
        PayReq req = new PayReq();
        req.appId = Constants.WXAPI.APP_ID;
        req.partnerId = info.get("partnerid").getAsString();
        req.prepayId = info.get("prepayid").getAsString();
        req.packageValue = info.get("package").getAsString();
        req.nonceStr = info.get("noncestr").getAsString();
        req.timeStamp = info.get("timestamp").getAsString();
        req.sign = info.get("sign").getAsString();
        // sendReq returning false means WeChat could not be opened. orderSn is kept, so the next
        // submit asks for pay data again.
        if (!api.sendReq(req)) {
            showToast("未能打开微信，订单未支付");
        }
    }

    void payByAlipay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and the result is
        // handled back on the UI thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            runOnUiThread(() -> {
                // Only resultStatus "9000" counts as paid; any other status shows the memo text
                // from the result.
                if ("9000".equals(result.get("resultStatus"))) {
                    paid();
                } else {
                    showToast(result.get("memo"));
                }
            });
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        if (event.code == BaseEvent.EVENT_BUS_CODE.WX_PAY_RESULT) {
            // Only the Integer 0 counts as paid; null or any other value shows the unpaid toast.
            if (Integer.valueOf(0).equals(event.data)) {
                paid();
            } else {
                showToast("订单未支付");
            }
        }
    }

    void paid() {
        // Event 5 carries the order type as its data.
        postEvent(new BaseEvent<>(5, type));
        // Goods orders (neither star recharge 2 nor VIP 16) offer the way to the order list.
        PaySuccessActivity.actionStart(activity, payWay, "支付成功", type != 2 && type != 16);
        // Closes this screen so Back from the success screen does not return here.
        finish();
    }
}
