/*
 * Renders the left column of star types, highlighting the row at choosePos with bold text, a white
 * background and a visible indicator. A tap stores the new position, passes it to the hosting
 * FollowStarActivity through setChoose_pos and redraws all rows. setPosition lets callers move the
 * highlight without any tap and without notifying the activity.
 */
package com.example.fanyu.adapters.link.star;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.bean.api.ApiStarType;
import com.example.fanyu.utills.ResourcesUtils;

import java.util.List;

public  class StarLeftAdapter extends BaseQuickAdapter<ApiStarType, BaseViewHolder> {

    private Context mContext;

     LinearLayoutManager rightManage;

    public StarLeftAdapter(List<ApiStarType> data, Context context, LinearLayoutManager rightManage) {
        super(R.layout.item_statr_left, data);
        this.mContext = context;
        this.rightManage = rightManage;
    }
    /**
     * Starts at 0, so the first type is highlighted before any tap or setPosition call.
     */
    int choosePos = 0;

    @Override
    protected void convert(BaseViewHolder holder, ApiStarType star) {
        TextView tv_title = holder.getView(R.id.tv_title);
        RelativeLayout rl_left_indicator = holder.getView(R.id.rl_left_indicator);
        RelativeLayout rl_parent = holder.getView(R.id.rl_parent);
        tv_title.setText(star.name);

        // Every styled property is set in both branches so that a recycled row shown earlier as
        // selected is fully reset.
        if (holder.getAdapterPosition() == choosePos) {
            tv_title.setSelected(true);
            tv_title.setTypeface(Typeface.DEFAULT_BOLD);
            rl_parent.setBackgroundColor(ResourcesUtils.getColor(mContext,R.color.white));
            rl_left_indicator.setVisibility(View.VISIBLE);
        } else {
            tv_title.setSelected(false);
            tv_title.setTypeface(Typeface.DEFAULT);
            rl_parent.setBackgroundColor(ResourcesUtils.getColor(mContext,R.color.bgCommon));
            rl_left_indicator.setVisibility(View.INVISIBLE);
        }
        rl_parent.setOnClickListener(v -> {
            // Read at tap time from the holder; the context must be a FollowStarActivity or the
            // casts below fail.
            choosePos = holder.getAdapterPosition();
            if(star.name.equals("已关注明星")){
                ((FollowStarActivity)mContext).setChoose_pos(holder.getAdapterPosition());    //通知分配新值
            }else {
                ((FollowStarActivity)mContext).setChoose_pos(holder.getAdapterPosition());
            }
            // Redraws all rows so the old highlight is cleared and the new one drawn.
            notifyDataSetChanged();
        });
    }

    public void setPosition(int pos) {
        choosePos = pos;
        notifyDataSetChanged();

    }
}
