/*
 * Shows a goods item's spec groups, one item_good_spec row per group with the group name and a
 * nested three-column grid of its values. Each bind builds a new GoodSpecRightSubAdapter over that
 * group's spec values and hands it the same SpecPopwindow, so a choice in any group reaches that
 * popup.
 */
package com.example.fanyu.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.view.popup.SpecPopwindow;

import java.util.List;

public class GoodSpecAdapter extends BaseQuickAdapter<ApiGood.SpecListBean, BaseViewHolder> {
    private BaseActivity mContext;
    SpecPopwindow mSpecPopwindow;
    public GoodSpecAdapter(List<ApiGood.SpecListBean> data, BaseActivity mContext,SpecPopwindow mSpecPopwindow) {
        super(R.layout.item_good_spec, data);
        this.mContext = mContext;
        this.mSpecPopwindow = mSpecPopwindow;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGood.SpecListBean item) {
        ((TextView)holder.getView(R.id.tv_title)).setText(item.getName());
        RecyclerView rcy_second = holder.getView(R.id.rcy_second);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        // mContext must be a GoodDetailActivity, because this cast throws ClassCastException for
        // any other activity.
        GoodSpecRightSubAdapter rightSubAdapter = new GoodSpecRightSubAdapter(item.getSpec_value(), (GoodDetailActivity) mContext,mSpecPopwindow);
        rcy_second.setLayoutManager(layoutManager);
        rcy_second.setAdapter(rightSubAdapter);
    }
}
