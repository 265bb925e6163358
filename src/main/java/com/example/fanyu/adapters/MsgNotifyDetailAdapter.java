/*
 * Lists notification messages (ApiNotifyMsgDetail) in item_msg_notify_detail_list rows with a
 * title, content, time and optional thumbnail. Tapping a row opens NotifyMsgDetailActivity with
 * the message id.
 */
package com.example.fanyu.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.NotifyMsgDetailActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiNotifyMsgDetail;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class MsgNotifyDetailAdapter extends BaseQuickAdapter<ApiNotifyMsgDetail, BaseViewHolder> {
    private BaseActivity mContext;
    public int curPos;
    public MsgNotifyDetailAdapter(List<ApiNotifyMsgDetail> datas, BaseActivity mContext) {
        super(R.layout.item_msg_notify_detail_list, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiNotifyMsgDetail info) {
        viewHolder.setText(R.id.tv_title,info.title)
       .setText(R.id.tv_content,info.content)
       .setText(R.id.tv_time,info.create_time);

        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // The image load is requested even when thumb is empty. The check below then sets GONE
        // rather than INVISIBLE, so rows without a thumbnail take up no image space.
        ImageLoader.getLoader().loadAvatar(mContext, info.thumb, imageView);
        if (TextUtils.isEmpty(info.thumb)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(v -> {
           // info.id is converted with toString(), so the click relies on id being non-null.
           NotifyMsgDetailActivity.actionStart(mContext,info.id.toString());
        });

    }
}
