/*
 * Shows star profiles as a name plus an avatar loaded through the shared ImageLoader. Tapping one
 * opens StarProfileActivity. The id passed to that screen is star_id when star_id is present, and
 * the item's own id as a string when it is not.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class VideoStarAdapter extends BaseQuickAdapter<ApiStar, BaseViewHolder> {

    private Context mContext;

    public VideoStarAdapter(List<ApiStar> mData, Context mContext) {
        super(R.layout.item_star, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiStar apiStar) {
        helper.setText(R.id.tv_title,apiStar.getUser_name());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext,apiStar.getHead_img(),ivIcon);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null and empty star_id both fall back to the numeric id. For example, an item
                // with id 42 and no star_id opens the profile with "42".
                if(TextUtils.isEmpty(apiStar.star_id)){
                    StarProfileActivity.actionStart(mContext,apiStar.getId()+"");
                }else {
                    StarProfileActivity.actionStart(mContext,apiStar.star_id);
                }


            }
        });
    }
}
