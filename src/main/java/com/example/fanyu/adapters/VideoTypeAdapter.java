/*
 * Shows video categories as a row of selectable text buttons and tells MsgVideoFragment whenever
 * the user picks one. The chosen index is kept in curpos. Each bind highlights the text view whose
 * position matches it, and a tap moves the highlight and triggers a refresh in the fragment.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.fragments.msg.MsgVideoFragment;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class VideoTypeAdapter extends BaseQuickAdapter<ApiVideo,BaseViewHolder> {

    /**
     * Package-private and starting at 0, so the first category is highlighted before any tap. The
     * highlight is applied to the inner text view, not to the whole item.
     */
    int curpos;

    private MsgVideoFragment msgVideoFragment;
    private Context mContext;

    public VideoTypeAdapter(List<ApiVideo> data, Context mContext, MsgVideoFragment msgVideoFragment){
        super(R.layout.item_btn,data);
        this.mContext=mContext;
        this.msgVideoFragment = msgVideoFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiVideo item) {
        RTextView tvText = helper.getView(R.id.tv_txt);
        tvText.setText(item.getName());
        if (curpos == helper.getAdapterPosition()) {
            tvText.setSelected(true);
        } else {
            tvText.setSelected(false);
        }
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curpos = helper.getAdapterPosition();
                // Items whose type is 1 go to refreshType, and all others go to refresh. The
                // fragment is notified before the list redraws to show the new highlight.
                if (item.type == 1) {
                    msgVideoFragment.refreshType(item);
                } else {
                    msgVideoFragment.refresh(item);
                }
                notifyDataSetChanged();
            }
        });

    }

}
