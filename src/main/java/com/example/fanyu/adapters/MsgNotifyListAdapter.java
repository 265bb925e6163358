/*
 * Shows message categories (ApiNotifyMsg) in item_msg_list rows: the category name, the latest
 * message title, an unread-count badge and an icon chosen by msg_type. Tapping a row opens
 * MsgNotifyDetailListActivity with a title string and msg_type as text, which that screen uses to
 * pick the category.
 */
package com.example.fanyu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.MsgNotifyDetailListActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiNotifyMsg;

import java.util.List;

public class MsgNotifyListAdapter extends BaseQuickAdapter<ApiNotifyMsg, BaseViewHolder> {
    private BaseActivity mContext;
    public int curPos;
    public MsgNotifyListAdapter(List<ApiNotifyMsg> datas, BaseActivity mContext) {
        super(R.layout.item_msg_list, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiNotifyMsg info) {
        viewHolder.setText(R.id.tv_title,info.name);

        TextView tv_content = viewHolder.getView(R.id.tv_content);

        // The content text is the latest message's title, and empty when there is none.
        if(info.new_msg!= null){
            tv_content.setText(info.new_msg.title);
        }else {
            tv_content.setText("");
        }
        TextView tv_msg_num = viewHolder.getView(R.id.tv_msg_num);
        // The text is set even for a zero count, and the badge is then hidden. For example, 3
        // shows "3", while 0 or a negative count shows nothing.
        tv_msg_num.setText(info.new_msg_num+"");
        if (info.new_msg_num>0) {
            tv_msg_num.setVisibility(View.VISIBLE);
        } else {
            tv_msg_num.setVisibility(View.GONE);
        }

        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // msg_type 1 gets the platform icon, and every other value gets the order icon.
        if(info.msg_type==1){//平台
            imageView.setImageDrawable(mContext.getKDrawable(R.drawable.icon_msg_platform));
        }else {//订单
            imageView.setImageDrawable(mContext.getKDrawable(R.drawable.icon_msg_order));
        }

        viewHolder.itemView.setOnClickListener(v -> {
                // Row 0 opens with the fixed title "平台消息". Other rows use the latest message's
                // title, or the category's name when there is no latest message.
                if(viewHolder.getAdapterPosition()==0){

                    // msg_type is turned into text with +"", so a type of 1 is passed as "1".
                    MsgNotifyDetailListActivity.actionStart(mContext,"平台消息",info.msg_type+"");
                }else{

                    MsgNotifyDetailListActivity.actionStart(mContext,info.new_msg != null ? info.new_msg.title : info.name,info.msg_type+"");
                }
        });

    }
}
