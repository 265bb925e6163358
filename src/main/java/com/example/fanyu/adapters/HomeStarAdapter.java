/*
 * Shows followed stars in item_star_home_follow rows, where the first row can instead act as an
 * "添加" (add) tile. convert picks between the add tile and a normal star from the position and the
 * star's fields. The click listener runs a similar check to open either FollowStarActivity or
 * StarProfileActivity. The profile id comes from star_id when it is present and falls back to the
 * star's own id.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeStarAdapter extends BaseQuickAdapter<ApiStar, BaseViewHolder> {
    private Context mContext;

    public HomeStarAdapter(List<ApiStar> datas, Context mContext) {
        super(R.layout.item_star_home_follow, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApiStar apiStar) {
        TextView textView = baseViewHolder.getView(R.id.tv_txt);
        ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
        // The add tile appears only when the item is at position 0 and has an empty user_name, so
        // a named star at position 0 renders normally. Selected is false for the tile and true for
        // real stars, which the layout can use for styling.
        if (baseViewHolder.getAdapterPosition() == 0&& TextUtils.isEmpty(apiStar.getUser_name())) {
            textView.setText("添加");
            textView.setSelected(false);
            iv_icon.setImageDrawable(ResourcesUtils.getDrawable(mContext, R.drawable.icon_home_add));
        } else {
            textView.setText(apiStar.getUser_name());
            textView.setSelected(true);
            ImageLoader.getLoader().loadAvatar(mContext,apiStar.getHead_img(),iv_icon);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This test differs from the bind test: it checks getId()==0 instead of an empty
                // name. The item at position 0 therefore opens FollowStarActivity with argument 1
                // only when its id is 0.
                if (baseViewHolder.getAdapterPosition() == 0 && apiStar.getId()==0) {
                    FollowStarActivity.actionStart(mContext,1);
                }else{
                    // Inside MsgDetailActivity, star_id is passed without a fallback. Everywhere
                    // else, a null or empty star_id (TextUtils.isEmpty covers both) falls back to
                    // getId().
                    if(mContext instanceof MsgDetailActivity){
                        StarProfileActivity.actionStart(mContext, apiStar.star_id+"");
                    }else {
                        if(TextUtils.isEmpty(apiStar.star_id)){
                            StarProfileActivity.actionStart(mContext,"" + apiStar.getId());
                        }else{
                            StarProfileActivity.actionStart(mContext,"" + apiStar.star_id);
                        }
                    }
                }
            }
        });
    }
}
