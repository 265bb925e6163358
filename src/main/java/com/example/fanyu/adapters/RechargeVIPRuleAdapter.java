/*
 * Shows VIP plans as a single-choice list, each row giving the price after a yuan sign and the
 * level name. Selection follows the same curPos pattern as the recharge-rule list: each bind marks
 * the row whose position equals curPos, and a tap moves curPos and redraws the list.
 */
package com.example.fanyu.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiRechargeVip;

import java.util.List;

public class RechargeVIPRuleAdapter extends BaseQuickAdapter<ApiRechargeVip, BaseViewHolder> {

    private BaseActivity mContext;
    /**
     * Defaults to 0, so the first plan is preselected. Callers read it to find out which plan is
     * chosen.
     */
    public int curPos;

    public RechargeVIPRuleAdapter(List<ApiRechargeVip> mData, BaseActivity mContext) {
        super(R.layout.item_recharge_vio_rule, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRechargeVip item) {
        helper.setText(R.id.tv_money,"¥" +item.price).setText(R.id.tv_star,item.level_name);

        if (curPos == helper.getAdapterPosition()) {
            helper.itemView.setSelected(true);
        } else {
            helper.itemView.setSelected(false);
        }
        helper.itemView.setOnClickListener(view -> {
            curPos = helper.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
