/*
 * Binds goods into item_good cards with the name, a struck-through market price, the price, a VIP
 * tag and a thumbnail. Tapping a card opens GoodDetailActivity for that goods id. The price shown
 * depends on both the goods and the global user.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeGoodAdapter extends BaseQuickAdapter<ApiGood, BaseViewHolder> {
    private Context mContext;
    public HomeGoodAdapter(List<ApiGood> data, Context mContext) {
        super(R.layout.item_good, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGood item) {
        holder.setText(R.id.tv_title,item.getName())
                .setText(R.id.tv_deprecated_price,"¥"+item.getMarket_price());

           TextView tv_price = holder.getView(R.id.tv_price);
        // The member price shows only when the goods has is_vip 1 and the user has user_vip 1. For
        // example, with member price 80 and shop price 100 that case shows "¥80", while a non-VIP
        // user, or goods whose is_vip is not 1, show "¥100".
        if (item.getIs_vip() == 1) {
            if (Global.user.getUser_vip() == 1) {
                tv_price.setText("¥" + item.getMember_price());
            } else {
                tv_price.setText("¥" + item.getShop_price());
            }
        }else {
            tv_price.setText("¥"+item.getShop_price());
        }
        // The tag is GONE for non-VIP goods, so it takes no space.
        if (item.getIs_vip() == 1) {
            holder.setVisible(R.id.tv_vip_flag, true);
        } else {
            holder.setGone(R.id.tv_vip_flag, true);
        }
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext,item.getThumb(),iv_icon);
        TextView tv_deprecated_price = holder.getView(R.id.tv_deprecated_price);
        tv_deprecated_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(view ->{
            // getId must be non-null, because toString is called on it.
            GoodDetailActivity.actionStart(mContext,item.getId().toString());
        });
    }
}
