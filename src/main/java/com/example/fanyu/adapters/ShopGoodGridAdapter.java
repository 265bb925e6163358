/*
 * Binds goods items into grid cells showing the name, the struck-through market price, the selling
 * price, a VIP tag and a thumbnail. The price shown depends on both the item's VIP flag and the
 * logged-in user in Global.user. Tapping a cell opens the detail screen with the item id as a
 * string.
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

public class ShopGoodGridAdapter extends BaseQuickAdapter<ApiGood, BaseViewHolder> {

    private Context mContext;

    public ShopGoodGridAdapter(List<ApiGood> mData, Context mContext) {
        super(R.layout.item_shop_good_grid, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGood item) {
        helper.setText(R.id.tv_title,item.getName()).setText(R.id.tv_deprecated_price,"¥"+item.getMarket_price());

        TextView tvPrice = helper.getView(R.id.tv_price);
        // Only a VIP item viewed by a VIP user (both flags equal 1) shows the member price. Every
        // other combination shows the shop price.
        if (item.getIs_vip()==1) {
            if(Global.user.getUser_vip()==1){
                tvPrice.setText("¥"+item.getMember_price());
            }else{
                tvPrice.setText("¥"+item.getShop_price());
            }
        } else {
            tvPrice.setText("¥"+item.getShop_price());
        }

        // Each branch sets the tag state explicitly, because recycled cells would otherwise keep
        // the tag from the item they showed before.
        if(item.getIs_vip()==1){
            helper.setVisible(R.id.tv_vip_flag,true);
        }else{
            helper.setGone(R.id.tv_vip_flag,true);
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, item.getThumb(), ivIcon);
        TextView tvDeprecatedPrice = helper.getView(R.id.tv_deprecated_price);
        // OR-ing the strike-through bit into the existing flags keeps any paint flags already set
        // on the view.
        tvDeprecatedPrice.getPaint().setFlags(tvDeprecatedPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.itemView.setOnClickListener(view -> {
            GoodDetailActivity.actionStart(mContext,item.getId().toString());
        });
    }
}
