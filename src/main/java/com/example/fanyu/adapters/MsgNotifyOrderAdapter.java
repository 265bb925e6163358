/*
 * Binds order notification entries (ApiNotifyMsgDetail) into item_msg_order rows, filling in the
 * title, content and time and loading the thumbnail through the image loader's loadAd.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiNotifyMsgDetail;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class MsgNotifyOrderAdapter extends BaseQuickAdapter<ApiNotifyMsgDetail, BaseViewHolder> {
    private BaseActivity mContext;
    public int curPos;
    public MsgNotifyOrderAdapter(List<ApiNotifyMsgDetail> datas, BaseActivity mContext) {
        super(R.layout.item_msg_order, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiNotifyMsgDetail info) {
        viewHolder.setText(R.id.tv_title,info.title)
       .setText(R.id.tv_content,info.content)
       .setText(R.id.tv_time,info.create_time);

        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // thumb is passed straight to loadAd. Unlike MsgNotifyDetailAdapter, the image view keeps
        // its layout visibility whatever the thumb value is.
        ImageLoader.getLoader().loadAd(mContext, info.thumb, imageView);

        viewHolder.itemView.setOnClickListener(v -> {


        });

    }
}
