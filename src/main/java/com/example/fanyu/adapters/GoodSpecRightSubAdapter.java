/*
 * Shows one spec group's values as buttons, with a single choice inside the group. A tap clears
 * selected on every value in the list given to the constructor and selects the tapped value. It
 * then asks the SpecPopwindow to update its choice through refreshChoosed and rebinds the grid, so
 * the button states follow the flags.
 */
package com.example.fanyu.adapters;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.bean.api.ApiGood;
import com.example.fanyu.view.popup.SpecPopwindow;

import java.util.Iterator;
import java.util.List;

public class GoodSpecRightSubAdapter extends BaseQuickAdapter<ApiGood.SpecListBean.SpecValueBean, BaseViewHolder> {
    /**
     * selfdata is the same list the base adapter is given, so clearing flags through it changes
     * the values this grid shows.
     */
    List<ApiGood.SpecListBean.SpecValueBean> selfdata;
    GoodDetailActivity goodDetailActivity;
    SpecPopwindow mSpecPopwindow;
    public GoodSpecRightSubAdapter(List<ApiGood.SpecListBean.SpecValueBean> data, GoodDetailActivity goodDetailActivity,
                                   SpecPopwindow mSpecPopwindow) {
        super(R.layout.item_btn_spec, data);
        this.goodDetailActivity = goodDetailActivity;
        this.selfdata = data;
        this.mSpecPopwindow = mSpecPopwindow;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiGood.SpecListBean.SpecValueBean item) {
        TextView view = holder.getView(R.id.tv_txt);
        view.setText(item.getItem());
        // On each bind the button's selected state mirrors the value's selected flag.
        view.setSelected(item.selected);
        holder.itemView.setOnClickListener(v -> {
            for (Iterator<ApiGood.SpecListBean.SpecValueBean> iterator = selfdata.iterator(); iterator.hasNext(); ) {
                ApiGood.SpecListBean.SpecValueBean next = iterator.next();
                next.selected=false;
            }
            item.selected = true;
            mSpecPopwindow.refreshChoosed();
            notifyDataSetChanged();
        });
    }
}
