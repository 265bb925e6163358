/*
 * Shows tracking entries, each row giving the time, place and description text straight from the
 * item.
 */
package com.example.fanyu.adapters;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiTrack;

import java.util.List;

public class TrackAdapter extends BaseQuickAdapter<ApiTrack, BaseViewHolder> {

    private Context mContext;

    public TrackAdapter(List<ApiTrack> mData, Context mContext) {
        super(R.layout.item_track, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiTrack item) {
        // Rows have no click handling and no formatting, so the item's strings appear exactly as
        // supplied.
        helper.setText(R.id.tv_date, item.getTime())
                .setText(R.id.tv_place, item.getPlace())
                .setText(R.id.tv_content, item.getContent());
    }
}
