/*
 * Lists the buyers of a goods item, showing a two-digit rank, the buyer's nickname, the quantity
 * bought and an avatar loaded through the shared ImageLoader. Nothing here responds to taps, so
 * the rows only display data.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class ShopBuyerdapter extends BaseQuickAdapter<ApiGood.BuyerBean, BaseViewHolder> {

    private Context mContext;

    public ShopBuyerdapter(List<ApiGood.BuyerBean> mData, Context mContext) {
        super(R.layout.item_buy_list, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGood.BuyerBean item) {
        // Positions below 10 get a leading zero: position 0 shows "00", position 7 shows "07", and
        // position 12 shows "12" unchanged.
        helper.setText(R.id.tv_order_num, "" + (helper.getAdapterPosition() < 10 ? "0" : "") + helper.getAdapterPosition())
                .setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_num, item.getNum());

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.getLoader().loadAd(mContext, item.getHead_img(), ivAvatar);
    }
}
