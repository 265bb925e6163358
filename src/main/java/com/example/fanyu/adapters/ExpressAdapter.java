/*
 * Binds express tracking records into item_express_record rows, each showing the record's context
 * text and time. Only the row at adapter position 0 is marked selected, so its layout can style
 * the first record apart from the rest.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiExpressRecord;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<ApiExpressRecord, BaseViewHolder> {
    private BaseActivity mContext;

    public ExpressAdapter(List<ApiExpressRecord> data, BaseActivity mContext) {
        super(R.layout.item_express_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiExpressRecord item) {
        // The else branch clears any selected state that a recycled holder carries over from
        // position 0.
        if (holder.getAdapterPosition()==0){
            holder.itemView.setSelected(true);
        }else {
            holder.itemView.setSelected(false);
        }
        holder.setText(R.id.tv_title,item.context)
                .setText(R.id.tv_time,item.time);
    }
}
