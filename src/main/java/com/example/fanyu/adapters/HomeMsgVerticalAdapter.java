/*
 * Binds ApiMsg items into item_msg_vertical rows of a RecyclerView through BaseQuickAdapter.
 * convert fills in the title, the like count with a "赞" suffix and the creation time, loads the
 * image, toggles the top badge, and sets a row click that opens MsgDetailActivity with the message
 * id. The position of the last clicked row is kept in the public field clickPos.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeMsgVerticalAdapter extends BaseQuickAdapter<ApiMsg, BaseViewHolder> {
    private Context mContext;
    BaseFragment baseFragment;
    /**
     * Adapter position of the most recently clicked row. It stays 0 until a click, and it is
     * written only inside the click listener, not during binding.
     */
    public int clickPos;

    public HomeMsgVerticalAdapter(List<ApiMsg> datas, Context mContext) {
        super(R.layout.item_msg_vertical, datas);
        this.mContext = mContext;
    }
    public HomeMsgVerticalAdapter(List<ApiMsg> datas, Context mContext,BaseFragment baseFragment) {
        super(R.layout.item_msg_vertical, datas);
        this.mContext = mContext;
        this.baseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiMsg msg) {
        viewHolder.setText(R.id.tv_title,msg.getTitle())
         .setText(R.id.tv_star_num,msg.getUser_like_num()+"赞")
         .setText(R.id.tv_time,msg.getCreate_time());
        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, msg.getImg_url(), imageView);

        // Only is_top equal to 1 shows the badge. Any other value hides it, which also clears the
        // badge on a recycled row that showed it before.
        if(msg.getIs_top()==1){
            viewHolder.setVisible(R.id.tv_top_flag,true);
        }else {
            viewHolder.setVisible(R.id.tv_top_flag,false);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding. getAdapterPosition returns NO_POSITION (-1) for a row being
            // removed.
            clickPos = viewHolder.getAdapterPosition();
            MsgDetailActivity.actionStart(mContext,msg.getId()+"");
        });

    }


}
