/*
 * Renders the order list. Each row shows the order number, the remaining-time text, a colored
 * status label and one of five button groups picked by status code. Under these sits a nested list
 * of the order's goods. Buttons either open the detail, express or payment screens, or run the
 * cancel, confirm-receipt or delete requests. Delete asks for confirmation first. Each request
 * shows a loading dialog, asks the host MyOrderActivity to refresh on success, and dismisses the
 * dialog in onCompleted.
 */
package com.example.fanyu.adapters;

import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.ExpressActivity;
import com.example.fanyu.activitys.shop.MyOrderActivity;
import com.example.fanyu.activitys.shop.OrderDetailActivity;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiOrder;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.view.PromptDialog;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<ApiOrder, BaseViewHolder> {

    int type;

    /**
     * Holds the confirmation dialog from the latest showdelete call so its own callbacks can close
     * it; each call replaces it.
     */
    PromptDialog deleteDialog;


    /**
     * Host activity; the request callbacks cast it to MyOrderActivity, so the adapter must live in
     * that activity.
     */
    private BaseActivity mContext;

    public OrderAdapter(List<ApiOrder> data, BaseActivity context) {
        super(R.layout.item_order, data);
        mContext = context;
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiOrder item) {

        helper.setText(R.id.tv_order_num, "订单号：" + item.getOrder_sn());

        TextView vremain = helper.getView(R.id.tv_unpay_remain_time);

        // Set on every row whatever its status; cancel_format is shown as the server sent it.
        vremain.setText("剩余时间：" + item.cancel_format);

        TextView vstatus = helper.getView(R.id.tv_status);

        // Status codes: 0 unpaid, -1 cancelled, 1 awaiting shipment, 2 awaiting receipt, 3
        // completed. Each branch shows its own group and hides the other four, because a recycled
        // holder keeps the previous row's visibility. A code outside these five leaves the label
        // and groups as the recycled view had them.
        if (item.getStatus() == 0) {//待付款
            vstatus.setText("待付款");
            vstatus.setTextColor(mContext.getKColor(R.color.colorRedOringe));
            helper.setVisible(R.id.rl_unpay, true);
            helper.setGone(R.id.rl_unsend, true);
            helper.setGone(R.id.rl_unreceive, true);
            helper.setGone(R.id.rl_cancle, true);
            helper.setGone(R.id.rl_complete, true);

        } else if (item.getStatus() == -1) {//已经取消
            vstatus.setText("已取消");
            vstatus.setTextColor(mContext.getKColor(R.color.colorTextPrimaryThird));

            helper.setVisible(R.id.rl_cancle, true);
            helper.setGone(R.id.rl_unsend, true);
            helper.setGone(R.id.rl_unreceive, true);
            helper.setGone(R.id.rl_unpay, true);
            helper.setGone(R.id.rl_complete, true);

        } else if (item.getStatus() == 1) {//待发货
            vstatus.setText("待发货");
            vstatus.setTextColor(mContext.getKColor(R.color.colorTextPrimarySecond));
            helper.setVisible(R.id.rl_unsend, true);
            helper.setGone(R.id.rl_cancle, true);
            helper.setGone(R.id.rl_unreceive, true);
            helper.setGone(R.id.rl_unpay, true);
            helper.setGone(R.id.rl_complete, true);

        } else if (item.getStatus() == 2) {//待收货
            vstatus.setText("待收货");
            vstatus.setTextColor(mContext.getKColor(R.color.colorOringe_fa5));
            helper.setVisible(R.id.rl_unreceive, true);
            helper.setGone(R.id.rl_cancle, true);
            helper.setGone(R.id.rl_unsend, true);
            helper.setGone(R.id.rl_unpay, true);
            helper.setGone(R.id.rl_complete, true);

        } else if (item.getStatus() == 3) {//已完成
            vstatus.setTextColor(mContext.getKColor(R.color.colorAccent));
            vstatus.setText("已完成");
            helper.setVisible(R.id.rl_complete, true);
            helper.setGone(R.id.rl_cancle, true);
            helper.setGone(R.id.rl_unsend, true);
            helper.setGone(R.id.rl_unpay, true);
            helper.setGone(R.id.rl_unreceive, true);
        }

        // A new child adapter is built on each bind with this order's number, so tapping any good
        // opens this order's detail.
        OrderSubGoodAdapter goodAdapter = new OrderSubGoodAdapter(item.getGoods(), mContext, item.getOrder_sn());
        RecyclerView vrcy = helper.getView(R.id.rcy);
        vrcy.setLayoutManager(new LinearLayoutManager(mContext));
        vrcy.setAdapter(goodAdapter);


        // All listeners are reassigned on each bind so they capture the current item rather than
        // the row that was recycled.
        helper.getView(R.id.tv_unpay_cancle).setOnClickListener(v -> {
            cancle(item.getOrder_sn());
        });

        helper.getView(R.id.tv_unreceive_receive).setOnClickListener(v -> {
            sureReceive(item.getOrder_sn());
        });

        helper.getView(R.id.tv_unreceive_receive).setOnClickListener(v -> {
            sureReceive(item.getOrder_sn());

        });


        helper.getView(R.id.tv_complete_delete).setOnClickListener(v -> {
            showdelete(item);
        });

        helper.getView(R.id.tv_cancle_delete).setOnClickListener(v -> {
            showdelete(item);
        });

        helper.getView(R.id.tv_unsend_detail).setOnClickListener(v -> {

            OrderDetailActivity.actionStart(mContext, item.getOrder_sn());
        });

        helper.getView(R.id.tv_unreceive_express_detail).setOnClickListener(v -> {
            ExpressActivity.actionStart(mContext, item.getOrder_sn());
        });

        helper.getView(R.id.tv_unpay_to_pay).setOnClickListener(v -> {

            // Hands the order number, payable amount and order type to the payment screen.
            PayOrderActivity.actionStart(mContext, item.getOrder_sn(), item.getPayable_money(), item.getOrder_type(), 1);
        });

        // A tap on the row outside its buttons opens the same detail screen as the
        // awaiting-shipment detail button.
        helper.itemView.setOnClickListener(v -> {

            OrderDetailActivity.actionStart(mContext, item.getOrder_sn());
        });

        helper.getView(R.id.tv_complete_call_service).setOnClickListener(v -> {
            callService();
        });
        helper.getView(R.id.tv_unsend_call_service).setOnClickListener(v -> {
            callService();
        });
        helper.getView(R.id.tv_unreceive_call_service).setOnClickListener(v -> {
            callService();
        });
    }

    /**
     * Shared by the call-service buttons of the completed, awaiting-shipment and awaiting-receipt
     * groups; the host activity handles the contact.
     */
    void callService() {

        mContext.getOfficial();
    }

    /**
     * 取消订单
     *
     * @param order_sn
     */
    void cancle(String order_sn) {
        // The loading dialog is shown before posting order_sn to the cancel endpoint; it is closed
        // in onCompleted.
        mContext.showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("order_sn", order_sn);
        Api.getApi().post(Constants.API_HOST + Constants.CANCLE_ORDER, mContext, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onFailed(int errorCode, String message, String requestUrl) {
                // Failure is left to the base handler; the list is not refreshed, so the row keeps
                // its old status.
                super.onFailed(errorCode, message, requestUrl);

            }

            // Left empty because the loading dialog is already shown before the request starts.
            @Override
            public void onStart() {

            }

            // On success the whole list is reloaded through the host rather than updating this row
            // in place.
            @Override
            public void onSuccess(Object data) {
                ((MyOrderActivity) mContext).refresh();

            }

            @Override
            public void onCompleted() {
                mContext.dismissProgressDialog();
            }
        });

    }

    /**
     * 确认收货
     *
     * @param order_sn
     */
    void sureReceive(String order_sn) {
        // Follows the same flow as cancle, against the confirm-receipt endpoint.
        mContext.showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("order_sn", order_sn);
        Api.getApi().post(Constants.API_HOST + Constants.SURE_RECEIVE, mContext, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onFailed(int errorCode, String message, String requestUrl) {
                super.onFailed(errorCode, message, requestUrl);

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                ((MyOrderActivity) mContext).refresh();

            }

            @Override
            public void onCompleted() {
                mContext.dismissProgressDialog();
            }
        });
    }

    /**
     * Reached only from the confirm button of showdelete; follows the same flow as cancle against
     * the delete endpoint.
     */
    void deleteOrder(String order_sn) {
        mContext.showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        maps.put("order_sn", order_sn);
        Api.getApi().post(Constants.API_HOST + Constants.DELETE_ORDER, mContext, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onFailed(int errorCode, String message, String requestUrl) {
                super.onFailed(errorCode, message, requestUrl);

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                ((MyOrderActivity) mContext).refresh();

            }

            @Override
            public void onCompleted() {
                mContext.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a fresh dialog on every call; confirm starts the delete and then closes the dialog,
     * cancel only closes it.
     */
    public void showdelete(ApiOrder apiOrder) {

        deleteDialog = new PromptDialog(mContext, R.string.tip,
                "您确定要删除当前订单吗？ ", R.string.sure, R.string.cancle);
        deleteDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The request runs asynchronously, so the prompt closes at once while the loading
                // dialog covers the wait.
                deleteOrder(apiOrder.getOrder_sn());
                deleteDialog.cancel();
            }

            @Override
            public void doCancel() {
                deleteDialog.cancel();
            }
        });
        deleteDialog.show();
    }
}
