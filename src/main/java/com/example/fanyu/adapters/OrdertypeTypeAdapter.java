/*
 * Drives the order-type tabs. curpos holds the selected index, shown through the row's selected
 * state. A tap stores the new index, redraws every row and asks the host MyOrderActivity to reload
 * orders for that index.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.MyOrderActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.OrderType;

import java.util.List;

public class OrdertypeTypeAdapter extends BaseQuickAdapter<OrderType, BaseViewHolder> {
    /**
     * Defaults to 0, so the first tab starts selected; it is public, so it can also be set from
     * outside.
     */
    public int curpos;

    private BaseActivity mContext;

    public OrdertypeTypeAdapter(List<OrderType> data, BaseActivity context) {
        super(R.layout.item_order_type, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderType item) {
        helper.setText(R.id.tv_txt, item.name);
        helper.itemView.setSelected(helper.getAdapterPosition() == curpos);

        helper.itemView.setOnClickListener(v -> {
            curpos = helper.getAdapterPosition();
            // A full redraw is needed so the previously selected row clears its selected state.
            notifyDataSetChanged();
            // Hosts other than MyOrderActivity get only the highlight change and no reload.
            if (mContext instanceof MyOrderActivity) {
                ((MyOrderActivity) mContext).refresh(curpos);
            }
        });
    }
}
