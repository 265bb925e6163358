/*
 * Renders selectable category buttons (ApiMsgType) in item_btn views, with one selected at a time
 * as tracked by curpos. Tapping a button records its position and asks MsgArticleFragment to
 * refresh for that type. It then redraws all rows so only the tapped one shows as selected.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiMsgType;
import com.example.fanyu.fragments.msg.MsgArticleFragment;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class MsgTypeAdapter extends BaseQuickAdapter<ApiMsgType, BaseViewHolder> {
    private Context mContext;
    private MsgArticleFragment msgArticleFragment;
    /**
     * Starts at 0, so the first category is selected before any tap.
     */
    int curpos;
    public MsgTypeAdapter(List<ApiMsgType> datas, Context mContext, MsgArticleFragment msgArticleFragment) {
        super(R.layout.item_btn, datas);
        this.mContext = mContext;
        this.msgArticleFragment = msgArticleFragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApiMsgType info) {
        RTextView tv_txt = baseViewHolder.getView(R.id.tv_txt);
        tv_txt.setText(info.getName());
        if(curpos == baseViewHolder.getAdapterPosition()){
            tv_txt.setSelected(true);
        }else {
            tv_txt.setSelected(false);
        }
        tv_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curpos = baseViewHolder.getAdapterPosition();
                msgArticleFragment.refresh(info);
                // A full redraw is needed because the previously selected row must also be rebound
                // as unselected.
                notifyDataSetChanged();
            }
        });

    }

}
