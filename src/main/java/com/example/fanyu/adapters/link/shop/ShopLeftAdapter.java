/*
 * Renders the left category column of a two-pane shop menu, highlighting the row whose position
 * equals choosePos with bold text, a white background and a visible indicator. A tap stores the
 * new position, asks the hosting ShopMenuActivity to refresh the right pane through refreshRight,
 * then redraws every row. setPosition moves the highlight from outside without calling
 * refreshRight.
 */
package com.example.fanyu.adapters.link.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.ShopMenuActivity;
import com.example.fanyu.bean.api.ApiShopCategory;
import com.example.fanyu.utills.ResourcesUtils;

import java.util.List;

public  class ShopLeftAdapter extends BaseQuickAdapter<ApiShopCategory, BaseViewHolder> {

    private Context mContext;

     LinearLayoutManager rightManage;

    public ShopLeftAdapter(List<ApiShopCategory> data, Context context,LinearLayoutManager rightManage) {
        super(R.layout.item_shop_left, data);
        this.mContext = context;
        this.rightManage = rightManage;
    }
    /**
     * Starts at 0, so the first category is highlighted before any tap or setPosition call.
     */
    int choosePos = 0;

    @Override
    protected void convert(BaseViewHolder holder, ApiShopCategory shopCategory) {
        TextView tv_title = holder.getView(R.id.tv_title);
        RelativeLayout rl_left_indicator = holder.getView(R.id.rl_left_indicator);
        RelativeLayout rl_parent = holder.getView(R.id.rl_parent);
        tv_title.setText(shopCategory.name);

        // Both branches set every styled property because rows are recycled: a view last bound as
        // selected must be reset when it shows another position.
        if (holder.getAdapterPosition() == choosePos) {
            tv_title.setSelected(true);
            tv_title.setTypeface(Typeface.DEFAULT_BOLD);
            rl_parent.setBackgroundColor(ResourcesUtils.getColor(mContext,R.color.white));
            rl_left_indicator.setVisibility(View.VISIBLE);
        } else {
            tv_title.setSelected(false);
            tv_title.setTypeface(Typeface.DEFAULT);
            rl_parent.setBackgroundColor(ResourcesUtils.getColor(mContext,R.color.bgCommon));
            rl_left_indicator.setVisibility(View.INVISIBLE);
        }
        rl_parent.setOnClickListener(v -> {
            // The position is read when the tap happens, not at bind time, and the context must be
            // a ShopMenuActivity for the cast.
            choosePos = holder.getAdapterPosition();
            ((ShopMenuActivity)mContext).refreshRight(choosePos);
            // A full refresh is needed so the previously highlighted row is rebound and loses its
            // highlight.
            notifyDataSetChanged();
        });
    }

    public void setPosition(int pos) {
        choosePos = pos;
        notifyDataSetChanged();

    }
}
