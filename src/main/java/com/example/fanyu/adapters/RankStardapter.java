/*
 * Binds star ranking rows: rank, name, total with a "星星" suffix and avatar. The vote button opens
 * the vote screen with a small star object serialized to JSON. Tapping the avatar opens the star's
 * profile by id.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.star.StarVoteActivity;
import com.example.fanyu.bean.api.ApiRankStar;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class RankStardapter extends BaseQuickAdapter<ApiRankStar, BaseViewHolder> {

    private Context mContext;

    public RankStardapter(List<ApiRankStar> data, Context context) {
        super(R.layout.item_rank_list_fragment, data);
        mContext = context;

    }

    /**
     * Examples: position 0 shows "04", position 5 shows "09" and position 6 shows "10".
     */
    @Override
    protected void convert(BaseViewHolder helper, ApiRankStar item) {

        // ranks start at 4; pad single-digit ranks with a leading zero
        helper.setText(R.id.tv_order_num, (helper.getAdapterPosition() + 4 < 10 ? "0" : "") + (helper.getAdapterPosition() + 4))
                .setText(R.id.tv_name, item.getUser_name())
                .setText(R.id.tv_star_num, item.getTotal() + "星星");
        ImageView view = helper.getView(R.id.iv_avatar);
        ImageLoader.getLoader().loadAd(mContext, item.getHead_img(), view);

        helper.getView(R.id.tv_vote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only id, name and head image are copied; every other ApiStar field keeps its
                // default in the JSON sent to the vote screen.
                ApiStar star = new ApiStar();
                star.setId(item.getStar_id());
                star.setUser_name(item.getUser_name());
                star.setHead_img(item.getHead_img());
                StarVoteActivity.actionStart(mContext, JsonUtils.getParser().toJson(star));
            }
        });


        helper.getView(R.id.iv_avatar).setOnClickListener(v -> {
            // The id is turned into a string by appending an empty string.
            StarProfileActivity.actionStart(mContext, item.getStar_id() + "");
        });

    }
}
