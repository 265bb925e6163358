/*
 * Shows feedback types as a single-choice list, and the public pos holds the adapter position of
 * the chosen type. pos starts at 0, so the first type stays selected until a row is tapped.
 */
package com.example.fanyu.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiFeedbackType;

import java.util.List;

public class FeedbackTypeAdapter extends BaseQuickAdapter<ApiFeedbackType, BaseViewHolder> {
    private Context mContext;
    public int pos;
    public FeedbackTypeAdapter(List<ApiFeedbackType> data, Context mContext) {
        super(R.layout.item_feedback_type, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiFeedbackType item) {
        holder.setText(R.id.tv_type,item.title);
        if (holder.getAdapterPosition()==pos){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        // A tap stores the new position and rebinds all rows, which clears the selection on the
        // row chosen before.
        holder.itemView.setOnClickListener(v -> {
            pos = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
