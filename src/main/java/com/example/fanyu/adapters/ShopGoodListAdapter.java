/*
 * Binds goods items into list rows in the same way as the grid adapter: name, struck-through
 * market price, a selling price chosen by the item and user VIP flags, a VIP tag and a thumbnail.
 * Tapping a row opens the detail screen for the item's id.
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

public class ShopGoodListAdapter extends BaseQuickAdapter<ApiGood, BaseViewHolder> {

    private Context mContext;

    public ShopGoodListAdapter(List<ApiGood> mData, Context mContext) {
        super(R.layout.item_shop_good_list, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGood item) {
        helper.setText(R.id.tv_title,item.getName()).setText(R.id.tv_deprecated_price,"¥"+item.getMarket_price());

        TextView tvPrice = helper.getView(R.id.tv_price);
        // The member price appears only when the item and Global.user both have a VIP flag of 1.
        // Otherwise the shop price is shown.
        if (item.getIs_vip()==1) {
            if(Global.user.getUser_vip()==1){
                tvPrice.setText("¥"+item.getMember_price());
            }else{
                tvPrice.setText("¥"+item.getShop_price());
            }
        } else {
            tvPrice.setText("¥"+item.getShop_price());
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, item.getThumb(), ivIcon);
        TextView tvDeprecatedPrice = helper.getView(R.id.tv_deprecated_price);
        // The flags are replaced by the strike-through bit alone, so any other flags on that paint
        // are cleared, unlike the grid adapter, which ORs the bit in.
        tvDeprecatedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.itemView.setOnClickListener(view -> {
            GoodDetailActivity.actionStart(mContext,item.getId().toString());
        });


        // Setting the tag in both branches is needed so that a recycled row does not carry over
        // the tag state of an earlier item.
        if(item.getIs_vip()==1){
            helper.setVisible(R.id.tv_vip_flag,true);
        }else{
            helper.setGone(R.id.tv_vip_flag,true);
        }
    }
}
