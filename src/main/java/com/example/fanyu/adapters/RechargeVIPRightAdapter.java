/*
 * Lists VIP benefits, each row showing a title, a description and an icon fetched through the
 * shared ImageLoader. Tapping a row opens VipRightsActivity for that benefit. The activity passed
 * in serves both as the image-loading context and as the starting point for that screen.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.VipRightsActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiRechargeVipRight;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class RechargeVIPRightAdapter extends BaseQuickAdapter<ApiRechargeVipRight, BaseViewHolder> {

    private BaseActivity mContext;
    public int curPos;

    public RechargeVIPRightAdapter(List<ApiRechargeVipRight> mData, BaseActivity mContext) {
        super(R.layout.item_vip_right, mData);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRechargeVipRight item) {
        helper.setText(R.id.tv_title,item.name)
                .setText(R.id.tv_content,item.content);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext,item.img,ivIcon);
        // The benefit's name, not its list position, is what the next screen receives.
        helper.itemView.setOnClickListener(view -> {
            VipRightsActivity.actionStart(mContext, item.name);
        });
    }
}
