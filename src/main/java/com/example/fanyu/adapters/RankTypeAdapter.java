/*
 * Drives the ranking category tabs. The tab at curpos is drawn larger and bold, the rest smaller
 * and normal. A tap stores the new index, redraws every tab and passes the tapped category object
 * to the RanklistFragment.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.bean.api.ApiRankType;
import com.example.fanyu.fragments.RanklistFragment;
import com.example.fanyu.utills.ResourcesUtils;

import java.util.List;

public class RankTypeAdapter extends BaseQuickAdapter<ApiRankType, BaseViewHolder> {
    /**
     * Defaults to 0, so the first category starts highlighted.
     */
    int curpos;

    private Context mContext;

    private RanklistFragment ranklistFragment;

    public RankTypeAdapter(List<ApiRankType> data, Context context, RanklistFragment fragment) {
        super(R.layout.item_text, data);
        mContext = context;
        ranklistFragment = fragment;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRankType item) {
        TextView view = helper.getView(R.id.tv_txt);
        view.setText(item.getName());
        // Both branches set the size and typeface, because a recycled view keeps the style of the
        // row it showed before.
        if (curpos == helper.getAdapterPosition()) {
            view.setTextSize(ResourcesUtils.getDimen(mContext, R.dimen.dp7));
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.setTextSize(ResourcesUtils.getDimen(mContext, R.dimen.dp6));
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        view.setOnClickListener(v -> {
            curpos = helper.getAdapterPosition();
            notifyDataSetChanged();
            // The fragment receives the ApiRankType item itself, not its index.
            ranklistFragment.refresh(item);


        });
    }


}
