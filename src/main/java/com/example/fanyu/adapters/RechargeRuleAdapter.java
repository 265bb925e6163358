/*
 * Shows recharge options as a single-choice list, each row giving the price after a yuan sign and
 * the bonus stars. Which row is chosen lives in the public curPos field, which callers can read.
 * Each bind compares the row's position with curPos to set its selected state, and a tap moves
 * curPos and redraws the list.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiRechargeRule;

import java.util.List;

public class RechargeRuleAdapter extends BaseQuickAdapter<ApiRechargeRule, BaseViewHolder> {

    private BaseActivity mContext;
    /**
     * Starts at 0, so the first row is drawn as selected before the user taps anything.
     */
    public int curPos;

    public RechargeRuleAdapter(List<ApiRechargeRule> mData, BaseActivity mContext) {
        super(R.layout.item_recharge_rule, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRechargeRule item) {
        helper.setText(R.id.tv_money,"¥" +item.money).setText(R.id.tv_star,""+item.add_money+"星星");

        if (curPos == helper.getAdapterPosition()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        // Storing the tapped position and then redrawing every row turns off the old highlight and
        // turns on the new one in a single pass.
        helper.itemView.setOnClickListener(view -> {
            curPos = helper.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
