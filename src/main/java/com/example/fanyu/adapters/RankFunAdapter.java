/*
 * Binds the fan ranking rows: a two-digit rank, nickname, total and avatar. The rank comes from
 * the row position.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiRankFun;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class RankFunAdapter extends BaseQuickAdapter<ApiRankFun, BaseViewHolder> {

    private Context mContext;

    public RankFunAdapter(List<ApiRankFun> data, Context context) {
        super(R.layout.item_rank_list, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRankFun item) {
        // Positions below 9 get a leading zero: position 0 shows "01", position 8 shows "09" and
        // position 9 shows "10".
        helper.setText(R.id.tv_order_num, (helper.getAdapterPosition() < 9 ? "0" : "") + (helper.getAdapterPosition() + 1))
                .setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_star_num, item.getTotal());
        ImageView view = helper.getView(R.id.iv_avatar);
        // The avatar is loaded with the ad image loader.
        ImageLoader.getLoader().loadAd(mContext, item.getHead_img(), view);
    }
}
