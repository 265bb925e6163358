/*
 * Lists the goods of one order, showing name, price, SKU, quantity and thumbnail. The constructor
 * used decides whether tapping a row opens the order detail. The two-argument form turns clicks
 * off; the three-argument form turns them on and stores the order number to open.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.OrderDetailActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiOrder;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class OrderSubGoodAdapter extends BaseQuickAdapter<ApiOrder.GoodBean, BaseViewHolder> {

    /**
     * True only when an order number was supplied; otherwise orderSn stays null and clicks do
     * nothing.
     */
    boolean canClick;
    String orderSn;

    private BaseActivity mContext;

    public OrderSubGoodAdapter(List<ApiOrder.GoodBean> data, BaseActivity context) {
        super(R.layout.item_order_sub, data);
        mContext = context;
        canClick = false;

    }

    public OrderSubGoodAdapter(List<ApiOrder.GoodBean> data, BaseActivity context, String orderSn) {
        super(R.layout.item_order_sub, data);
        mContext = context;
        canClick = true;
        this.orderSn = orderSn;

    }


    @Override
    protected void convert(BaseViewHolder helper, ApiOrder.GoodBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_price, "¥" + item.getShop_price())
                .setText(R.id.tv_type, "" + item.getSku_name())
                .setText(R.id.tv_num, "X" + item.getNum());
        ImageView view = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, item.getGoods_thumb(), view);

        // The listener is set on every row, and canClick is checked at click time.
        helper.itemView.setOnClickListener(v -> {
            if (canClick) {
                OrderDetailActivity.actionStart(mContext, orderSn);
            }
        });
    }
}
