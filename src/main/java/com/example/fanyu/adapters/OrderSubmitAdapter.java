/*
 * Shows the goods on the order-submission screen: name, SKU key, quantity, thumbnail and a unit
 * price. The price shown depends on the global user's VIP flag.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiOrderParam;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class OrderSubmitAdapter extends BaseQuickAdapter<ApiOrderParam.GoodsBean, BaseViewHolder> {

    private BaseActivity mContext;

    public OrderSubmitAdapter(List<ApiOrderParam.GoodsBean> data, BaseActivity context) {
        super(R.layout.item_order_submit, data);
        mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, ApiOrderParam.GoodsBean item) {
        helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_type,  item.key_name)
                .setText(R.id.tv_num, "X" + item.number);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // Global.user must be set before rows bind. user_vip equal to 1 shows member_price; any
        // other value shows shop_price. For example, with VIP 0 and shop_price 99 the row shows
        // "¥99".
        if(Global.user.getUser_vip() == 1){
            tvPrice.setText("¥" +  item.member_price);
        }else{
            tvPrice.setText("¥" +  item.shop_price);
        }

        ImageView view = helper.getView(R.id.iv_icon);
        // The thumbnail goes through the avatar loader, not the ad loader the other goods lists
        // use.
        ImageLoader.getLoader().loadAvatar(mContext, item.thumb, view);
    }
}
