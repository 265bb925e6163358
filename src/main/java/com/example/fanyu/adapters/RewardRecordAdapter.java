/*
 * Shows reward-score history rows, each with the remark, the score change and the creation time
 * taken straight from the item.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiScoreReward;

import java.util.List;

public class RewardRecordAdapter extends BaseQuickAdapter<ApiScoreReward, BaseViewHolder> {

    private BaseActivity mContext;

    public RewardRecordAdapter(List<ApiScoreReward> mData, BaseActivity mContext) {
        super(R.layout.item_reward_record, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiScoreReward item) {
        // The three getter results are passed to setText as they are, with no currency sign or
        // other formatting added.
        helper.setText(R.id.tv_title, item.getRemark()).setText(R.id.tv_recharge, item.getChange_score()).setText(R.id.tv_type, item.getCreate_time());
    }
}
