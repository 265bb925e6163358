/*
 * Shows one shop order, fetched by its order number, and offers the actions that fit its status.
 * The number arrives in the launching intent under "INTENT_KEY" and is read in getBundleExtras,
 * and start() requests the detail. On success the response is kept in apiOrderDetail, and
 * initViewData fills the goods list, address, prices, payment info, the status header and the
 * bottom panel; status codes -1, 0, 1, 2 and 3 choose the texts, icons and visible panel. Action
 * buttons post cancel, confirm-receipt or delete requests keyed by the same number, and an unpaid
 * order runs a one-second countdown to its cancel time.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.ClipboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.OrderSubGoodAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiOrder;
import com.example.fanyu.bean.api.ApiOrderDetail;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.view.PromptDialog;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
 * 订单详情
 * */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Backing list shared with goodAdapter; initViewData appends to this same instance and then
     * notifies the adapter, so it must not be replaced by a new list.
     */
    List<ApiOrder.GoodBean> goodBeans=new ArrayList<>();
    private OrderSubGoodAdapter goodAdapter;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;

    @BindView(R.id.rl_unpay)
    RelativeLayout rlUnpay;
    @BindView(R.id.rl_unsend)
    RelativeLayout rlUnsend;
    @BindView(R.id.rl_unreceive)
    RelativeLayout rlUnreceive;
    @BindView(R.id.rl_complete)
    RelativeLayout rlComplete;
    @BindView(R.id.rl_cancle)
    RelativeLayout rlCancle;


    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_default)
    RTextView tvDefault;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;

    @BindView(R.id.tv_type)
    RTextView tvType;

    @BindView(R.id.tv_type_detail)
    RTextView tvTypeDetail;
    @BindView(R.id.tv_receive)
    RTextView tvReceive;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_note)
    TextView tvOrderNote;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_order_sn_copy)
    TextView tvOrderSnCopy;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;

    @BindView(R.id.tv_express_detail)
    RTextView tvExpressDetail;
    /**
     * Order number from the intent extras; the requests and the express screen are keyed by it,
     * while the copy button and the pay button read values from the loaded detail instead.
     */
    String orderSn;
    /**
     * Latest detail response, null until getDetail succeeds; the pay button and initBottom read
     * their values from this field.
     */
    ApiOrderDetail apiOrderDetail;

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.ll_pay_money)
    LinearLayout llPayMoney;
    @BindView(R.id.ll_pay_time)
    LinearLayout llPayTime;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.v_status)
    View vStatus;
    /**
     * Starts this screen for one order; the number goes under the literal key "INTENT_KEY", which
     * getBundleExtras reads back, so both literals must change together.
     */
    public  static  void  actionStart(Context context,String orderSn){
        Intent intent=new Intent(context,OrderDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("INTENT_KEY",orderSn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
         // Bundle.getString returns null when the key is absent, and that null would then be sent
         // as the order number in every request.
         orderSn=extras.getString("INTENT_KEY");

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTranlucentWithFontIconLight();
        initRcy();
    }

    @Override
    protected void start() {
        getDetail();
    }

    /**
     * Binds the adapter to goodBeans; this must have run before initViewData, which calls
     * notifyDataSetChanged on goodAdapter.
     */
    void initRcy(){
        goodAdapter=new OrderSubGoodAdapter(goodBeans,activity);
        rcyMain.setLayoutManager(new LinearLayoutManager(activity));
        rcyMain.setAdapter(goodAdapter);


    }

    /**
     * Handles the header back button and the copy button; copying takes the text currently shown
     * in tvOrderSn, which initViewData sets from the detail.
     */
    @OnClick({R.id.tv_left,R.id.tv_order_sn_copy})
    public  void  onClick(View view){
        switch (view.getId()){
            case R.id.tv_order_sn_copy:
                ClipboardUtils.copyText(tvOrderSn.getText().toString());
                showToast("已复制单号");
                break;
            case R.id.tv_left:
                finish();
                break;
        }

    }

    /**
     * Routes the order actions: pay passes number, payable money and order type from the loaded
     * detail plus a fixed 1; express tracking uses orderSn; cancel and confirm-receipt post at
     * once; the three service buttons share getOfficial.
     */
    @OnClick({R.id.tv_unpay_to_pay,R.id.tv_express_detail,R.id.tv_unpay_cancle, R.id.tv_cancle_delete,R.id.tv_unsend_call_service,
    R.id.tv_unreceive_call_service,R.id.tv_complete_call_service,R.id.tv_complete_delete,R.id.tv_receive})
    public  void  onOrderActionClick(View view){
        switch (view.getId()){

            case R.id.tv_unpay_to_pay:
                PayOrderActivity.actionStart(activity,apiOrderDetail.getOrder_sn(),apiOrderDetail.getPayable_money(),apiOrderDetail.getOrder_type(),1);
                break;
            case R.id.tv_express_detail:
                ExpressActivity.actionStart(activity,orderSn);
                break;
            case R.id.tv_unpay_cancle:
                cancle(orderSn);
                break;
            case R.id.tv_receive:
                sureReceive(orderSn);
                break;
            // Both delete buttons go through the confirmation dialog, so no request is sent unless
            // the user confirms.
            case R.id.tv_cancle_delete:
            case R.id.tv_complete_delete:
                showdelete();
                break;
            case R.id.tv_complete_call_service:
            case R.id.tv_unreceive_call_service:
            case R.id.tv_unsend_call_service:
                getOfficial();
                break;

        }

    }


    /**
     * Returns without changes when no detail is loaded. Goods are appended to goodBeans, which
     * starts empty, before the adapter is told to redraw.
     */
    void initViewData(){
        if (apiOrderDetail==null){
            return;
        }
        goodBeans.addAll(apiOrderDetail.getOrder_goods_list());
        goodAdapter.notifyDataSetChanged();
        // Runs before the other fields are filled, so for an unpaid order the countdown timer is
        // already started at this point.
        setOrderStatu();
        tvName.setText(apiOrderDetail.getOrder_info().getReceiver_name());
        tvPhone.setText(apiOrderDetail.getOrder_info().getReceiver_mobile());
        // Province, city, district and street are joined with no separators after the label,
        // giving one unbroken address line.
        tvAddressDetail.setText("地址："+apiOrderDetail.getOrder_info().getProvince()+apiOrderDetail.getOrder_info().getCity()+apiOrderDetail.getOrder_info().getDistrict()+apiOrderDetail.getOrder_info().getReceiver_address());
        tvPrice.setText("¥"+apiOrderDetail.getGoods_total_price());
        tvTotalPrice.setText("¥"+apiOrderDetail.getReal_money());
        // The express price string is parsed only to test for zero, so forms such as "0" or "0.0"
        // both show as "¥0.00"; any other value is shown as the server sent it, e.g. "12.5"
        // becomes "¥12.5".
        if(Double.parseDouble(apiOrderDetail.getOrder_info().getExpress_price())==0){
            tvExpressPrice.setText("¥0.00");
        }
        else{
            tvExpressPrice.setText("¥"+apiOrderDetail.getOrder_info().getExpress_price());
        }

        tvOrderNote.setText(apiOrderDetail.getOrder_info().getRemark());

        tvOrderSn.setText(apiOrderDetail.getOrder_sn());
        // The paid amount shows real_money, the same value as the total line, not
        // goods_total_price.
        tvOrderPay.setText("¥"+apiOrderDetail.getReal_money());
        tvOrderTime.setText(apiOrderDetail.getCreate_time());
        tvOrderPayTime.setText(apiOrderDetail.getPay_time());

        // Known pay codes map to WeChat, Alipay and balance labels; any other code falls to the
        // generic "other" label.
        if (apiOrderDetail.getPay_type().equals("wxpay")){
            tvOrderPayType.setText("微信支付");
        }
        else if (apiOrderDetail.getPay_type().equals("alipay")){
            tvOrderPayType.setText("支付宝支付");
        }
        else if (apiOrderDetail.getPay_type().equals("balance")){
            tvOrderPayType.setText("余额支付");
        }
        else{
            tvOrderPayType.setText("其他支付");
        }
        initBottom();
    }


    /**
     * Picks the bottom panel and status icon: 0 shows the pay panel and hides the paid money, type
     * and time rows, as does -1 with the cancel panel; 1 hides all five panels; 2 shows the
     * receive panel; 3 shows the complete panel. Any other status changes nothing, leaving the
     * layout's own visibility.
     */
    void initBottom(){
        if (apiOrderDetail.getStatus()==0){
            rlUnpay.setVisibility(View.VISIBLE);
            rlUnsend.setVisibility(View.GONE);
            rlUnreceive.setVisibility(View.GONE);
            rlComplete.setVisibility(View.GONE);
            rlCancle.setVisibility(View.GONE);
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_order_unpay));
            llPayMoney.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);

        }
        else  if (apiOrderDetail.getStatus()==1){
            rlUnpay.setVisibility(View.GONE);
            rlUnsend.setVisibility(View.GONE);
            rlUnreceive.setVisibility(View.GONE);
            rlComplete.setVisibility(View.GONE);
            rlCancle.setVisibility(View.GONE);
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_order_unsend));
        }
        else  if (apiOrderDetail.getStatus()==-1){

            rlUnpay.setVisibility(View.GONE);
            rlUnsend.setVisibility(View.GONE);
            rlUnreceive.setVisibility(View.GONE);
            rlComplete.setVisibility(View.GONE);
            rlCancle.setVisibility(View.VISIBLE);
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_order_cancled));
            llPayMoney.setVisibility(View.GONE);
            llPayType.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);
        }

        else  if (apiOrderDetail.getStatus()==2){

            rlUnpay.setVisibility(View.GONE);
            rlUnsend.setVisibility(View.GONE);
            rlUnreceive.setVisibility(View.VISIBLE);
            rlComplete.setVisibility(View.GONE);
            rlCancle.setVisibility(View.GONE);
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_order_send));
        }

        else  if (apiOrderDetail.getStatus()==3){

            rlUnpay.setVisibility(View.GONE);
            rlUnsend.setVisibility(View.GONE);
            rlUnreceive.setVisibility(View.GONE);
            rlComplete.setVisibility(View.VISIBLE);
            rlCancle.setVisibility(View.GONE);
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_order_completed));
        }
    }
    /**
     * Sends a GET with order_sn and order_type=3 in the query string; the loading dialog opened
     * here is closed in onCompleted, on success or failure.
     */
    void getDetail(){
        showLoadingDialog();
        String url=Constants.API_HOST + Constants.ORDER_DETAIL+"?order_sn="+orderSn+"&order_type=3";
        ArrayMap arrayMap=new ArrayMap();
        arrayMap.put("order_sn",orderSn);
        arrayMap.put("order_type","3");

        Api.getApi().get(url,activity,new RequestHandler<ApiOrderDetail>(ApiOrderDetail.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiOrderDetail model) {
                // Stored in the field before initViewData, because initViewData, initBottom,
                // setOrderStatu and the pay button all read the field rather than the callback
                // argument.
                apiOrderDetail=model;
                initViewData();
            }


            @Override
            public void onFailed(int errorCode, String errorMsg,String errorDetail) {
                // No page-specific failure handling; the views keep whatever the layout set.
                super.onFailed(errorCode, errorMsg,errorDetail);

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();

            }
        });
    }


    /**
     * Confirms receipt; on success only the header texts change and the button is disabled in
     * place, with no reload, so the bottom panel and status icon keep their earlier state.
     */
    void sureReceive(String orderSn){
        showLoadingDialog();
        ArrayMap<String,String> arrayMap=new ArrayMap<>();
        arrayMap.put("order_sn",orderSn);

        Api.getApi().post(Constants.API_HOST + Constants.SURE_RECEIVE,activity,arrayMap,new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) {
                tvReceive.setText("已确认收货");
                tvReceive.setEnabled(false);
                tvType.setText("订单已完成");
                tvTypeDetail.setText("");


            }


            @Override
            public void onFailed(int errorCode, String errorMsg,String errorDetail) {
                super.onFailed(errorCode, errorMsg,errorDetail);

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();

            }
        });
    }



    /**
     * Deletes the order; on success it sends ORDER_CANCLE, the same event code cancel uses, before
     * closing the page.
     */
    void deleteOrder(String orderSn){
        showLoadingDialog();
        ArrayMap<String,String> arrayMap=new ArrayMap<>();
        arrayMap.put("order_sn",orderSn);

        Api.getApi().post(Constants.API_HOST + Constants.DELETE_ORDER,activity,arrayMap,new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) {
                showToast("订单已删除");

                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ORDER_CANCLE));
                finish();

            }


            @Override
            public void onFailed(int errorCode, String errorMsg,String errorDetail) {
                super.onFailed(errorCode, errorMsg,errorDetail);

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();

            }
        });
    }

    /**
     * Same flow as deleteOrder but against the cancel endpoint, with its own toast text.
     */
    void cancle(String orderSn){
        showLoadingDialog();
        ArrayMap<String,String> arrayMap=new ArrayMap<>();
        arrayMap.put("order_sn",orderSn);

        Api.getApi().post(Constants.API_HOST + Constants.CANCLE_ORDER,activity,arrayMap,new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) {
                showToast("订单已取消");

                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ORDER_CANCLE));
                finish();

            }


            @Override
            public void onFailed(int errorCode, String errorMsg,String errorDetail) {
                super.onFailed(errorCode, errorMsg,errorDetail);

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Held in a field so the anonymous listener can close it; each call to showdelete builds a
     * fresh dialog.
     */
    PromptDialog deleteDialog ;
    public  void  showdelete(){
        deleteDialog = new PromptDialog(activity,R.string.tip, "您确定要删除当前订单吗？ ", R.string.sure,R.string.cancle);
        deleteDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The request is started first and the dialog closed after; the result is reported
                // through the request callbacks, not the dialog.
                deleteOrder(orderSn);
                deleteDialog.cancel();
            }

            @Override
            public void doCancel() {
                deleteDialog.cancel();
            }
        });
        deleteDialog.show();
    }

    /**
     * Sets the header texts by status; only status 0 starts the countdown, and unknown codes leave
     * the texts unchanged.
     */
    void setOrderStatu(){
        if (apiOrderDetail.getStatus()==0){
            tvType.setText("订单待付款");
            tvTypeDetail.setText("剩余时间");
            timeTask();
        }
        else if (apiOrderDetail.getStatus()==-1){
            tvType.setText("订单已取消");
            tvTypeDetail.setText("");

        }
        else if (apiOrderDetail.getStatus()==1){
            tvType.setText("订单待发货");
            tvTypeDetail.setText("已付款，等待卖家发货");
        }
        else if (apiOrderDetail.getStatus()==2){
            tvType.setText("订单待收货");
            tvTypeDetail.setText("卖家已发货，等待买家收货");
        }
        else if (apiOrderDetail.getStatus()==3){
            tvType.setText("订单已完成");
            tvTypeDetail.setText("");

        }
    }

    /**
     * Cancelling here stops further ticks from posting work to a destroyed page; clearing the
     * field marks that no countdown is running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Non-null only while an unpaid order's countdown runs; onDestroy cancels and clears it.
     */
    Timer timer;
    long period=1000;
    /**
     * The time left lives in a one-element array because the anonymous TimerTask must write it and
     * captured locals must be effectively final. Example: cancel_time "1000" becomes 1000000 ms;
     * with the clock at 940000 ms, 60000 ms remain.
     */
    void timeTask(){
        // cancel time is in seconds; append "000" to get milliseconds
        long[] time={Long.parseLong(apiOrderDetail.getCancel_time()+"000")-System.currentTimeMillis()};
        // Replaces the plain label set by setOrderStatu with the formatted time left.
        tvTypeDetail.setText("剩余时间："+ DateUtils.generateTime(time[0]));
        // Passing true runs the timer on a daemon thread, which does not keep the process alive on
        // its own.
        timer = new Timer(true);


        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {


                // Computed on the timer thread; only the UI work below is posted to the main
                // thread, since views may only be touched there.
                time[0]=Long.parseLong(apiOrderDetail.getCancel_time()+"000")-System.currentTimeMillis();
                OrderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A negative value means the cancel time has passed: the page toasts,
                        // sends ORDER_CANCLE and closes, and onDestroy then cancels the timer.
                        // Exactly zero still shows the time.
                        if (time[0]<0){
                            showToast("已过期");
                            postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.ORDER_CANCLE));
                            finish();
                        }
                        else{
                            tvTypeDetail.setText("剩余时间："+ DateUtils.generateTime(time[0]));
                        }

                    }
                });

            }
        };


        // Scheduling with new Date() fires the first tick at once, right after the text above is
        // set. Each tick then reads the time left from the clock, once a period of 1000 ms.
        timer.schedule(timerTask, new Date(),period);


    }

}
