/*
 * Binds each collected entry into an item_collect row and routes taps by the entry's type. convert
 * fills the text and icon, shows the goods block only for type 1 and the time for every other
 * type, and opens the matching detail screen when a row is tapped. The public manage flag shows
 * the choose icon on the rows. A tap on that icon flips the item's choosed flag, tells a hosting
 * MyCollectActivity through choose or cancleChooseAll, and rebinds the whole list.
 */
package com.example.fanyu.adapters;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.user.MyCollectActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiCollect;
import com.example.fanyu.utills.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<ApiCollect, BaseViewHolder> {
    /**
     * manage is read only in convert, so a change shows only after the list is rebound.
     */
    public boolean manage;
    private BaseActivity mContext;
    public CollectAdapter(List<ApiCollect> data, BaseActivity mContext) {
        super(R.layout.item_collect, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCollect item) {
        // The price uses the member price when the global user's user_vip is 1 and the shop price
        // otherwise; e.g. member price 80 and shop price 100 show "¥80" to a VIP user and "¥100"
        // to everyone else.
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_deprecated_price,item.market_price)
                .setText(R.id.tv_price,"¥"+(Global.user.getUser_vip()==1?item.getMember_price():item.getShop_price()))
                .setText(R.id.tv_sale,"月销"+item.getSales_sum())
                .setText(R.id.tv_time,item.getCreate_time()+"");

        // The market price is visible only to a VIP user; INVISIBLE keeps its space in the layout.
        holder.getView(R.id.tv_deprecated_price).setVisibility(Global.user.getUser_vip()==1?View.VISIBLE:View.INVISIBLE);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext,item.getImg(),iv_icon);
        ImageView iv_choose = holder.getView(R.id.iv_choose);
        TextView tv_deprecated_price = holder.getView(R.id.tv_deprecated_price);
        tv_deprecated_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RelativeLayout rl_good = holder.getView(R.id.rl_good);
        RTextView tv_time = holder.getView(R.id.tv_time);
        // Both branches set both views, because a recycled holder may still carry the visibility
        // from a row of another type.
        if (item.getType()==1){
            rl_good.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
        }else {
            rl_good.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
        }
        // Types other than 1, 2 and 3 open nothing; the collect id is passed as a string.
        holder.itemView.setOnClickListener(view -> {
            if (item.getType()==1){
                GoodDetailActivity.actionStart(mContext,item.getCollect_id()+"");
            }else if (item.getType()==2){
                MsgDetailActivity.actionStart(mContext,item.getCollect_id()+"");
            }else  if (item.getType()==3){
                VideoDetaiActivity.actionStart(mContext,item.getCollect_id()+"");
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(view -> {
        });

        if (manage){
            iv_choose.setVisibility(View.VISIBLE);
        }else {
            iv_choose.setVisibility(View.GONE);
        }
        iv_choose.setSelected(item.choosed);
        // Rebinding every row after the flip keeps the choose icons in step with the choosed
        // flags.
        iv_choose.setOnClickListener(v->{
            if (item.choosed){
                item.choosed=false;
                if (mContext instanceof MyCollectActivity){
                    ((MyCollectActivity) mContext).cancleChooseAll();
                }
            }else {
                item.choosed=true;
                if (mContext instanceof MyCollectActivity){
                    ((MyCollectActivity) mContext).choose();
                }
            }
            notifyDataSetChanged();
        });
    }
}
