/*
 * Binds each top-level shop category to a titled section holding its own nested grid of child
 * categories. Every bind creates a fresh GridLayoutManager and ShopRightSubAdapter over
 * shopCategory.child, so a recycled row never keeps the previous category's children.
 */
package com.example.fanyu.adapters.link.shop;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiShopCategory;

import java.util.List;

public class ShopRightAdapter extends BaseQuickAdapter<ApiShopCategory, BaseViewHolder> {

    private Context mContext;

    public ShopRightAdapter(List<ApiShopCategory> data, Context context) {
        super(R.layout.item_shop_right, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, ApiShopCategory shopCategory) {
        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(shopCategory.name);

        RecyclerView second = holder.getView(R.id.rcy_second);

        // Three columns per row: for example, seven children lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        ShopRightSubAdapter secondAdapter = new ShopRightSubAdapter(shopCategory.child, mContext);

        second.setLayoutManager(gridLayoutManager);

        second.setAdapter(secondAdapter);

    }
}
