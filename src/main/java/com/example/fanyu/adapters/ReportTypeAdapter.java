/*
 * Lists report reasons by name as a single-choice list. The public pos field holds the chosen
 * index: each bind marks the matching row as selected, and a tap stores the new index and redraws
 * every row.
 */
package com.example.fanyu.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiReportType;

import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<ApiReportType, BaseViewHolder> {

    private Context mContext;
    /**
     * Starts at 0, so the first reason is selected until the user picks another.
     */
    public int pos;

    public ReportTypeAdapter(List<ApiReportType> mData, Context mContext) {
        super(R.layout.item_feedback_type, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiReportType item) {
        helper.setText(R.id.tv_type, item.name);
        if (helper.getAdapterPosition() == pos) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        helper.itemView.setOnClickListener(view -> {
            pos = helper.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
