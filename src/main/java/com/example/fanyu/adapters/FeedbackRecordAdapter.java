/*
 * Binds feedback records into item_feedback_record rows: body, contact, time, type and reply text,
 * plus a nine-grid of the record's thumb images. The reply block shows only when the record has
 * been answered.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiFeedbackRecord;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.ninegrid.NineGridTestLayout;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<ApiFeedbackRecord, BaseViewHolder> {
    private BaseActivity mContext;
    public FeedbackRecordAdapter(List<ApiFeedbackRecord> data, BaseActivity mContext) {
        super(R.layout.item_feedback_record, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiFeedbackRecord item) {
        RImageView iv_avatar = holder.getView(R.id.iv_avatar);
        // The avatar comes from the global user's head image and not from the record, so every row
        // shows the same picture.
        ImageLoader.getLoader().loadAd(mContext, Global.user.getHead_img(),iv_avatar);
        holder.setText(R.id.tv_content,item.body)
                .setText(R.id.tv_concact,"联系方式："+item.contact)
                .setText(R.id.tv_time,"反馈时间："+item.create_time)
                .setText(R.id.tv_type,"反馈类型："+item.type)
                .setText(R.id.tv_reply,item.replay);
        NineGridTestLayout ninegridview = holder.getView(R.id.ninegridview);
        ninegridview.setUrlList(item.thumb);
        // The hosting activity serves as the grid's image loader listener.
        ninegridview.setOnImageLoaderListener(mContext);
        // Rows whose is_replay is not 1 hide the reply block with GONE, so it takes no space;
        // setting both cases undoes the state of a recycled holder.
        if (item.is_replay == 1) {
            holder.setVisible(R.id.ll_reply, true);
        }else {
            holder.setGone(R.id.ll_reply, true);
        }

    }
}
