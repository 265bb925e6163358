/*
 * Shows addresses in a pop-up list, marking the one whose is_default is "1" with a red tick and
 * the others with a location icon. A tap makes the tapped address the only default in the list,
 * tells the product detail page when that page hosts the list, and redraws every row. The change
 * stays local, because no request is sent.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiAddress;

import java.util.List;

public class AddressPopAdapter extends BaseQuickAdapter<ApiAddress, BaseViewHolder> {
    private BaseActivity mContext;

    public AddressPopAdapter(List<ApiAddress> data, BaseActivity mContext) {
        super(R.layout.item_pop_address, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApiAddress item) {
        helper.setText(R.id.tv_address_detail, item.getAddress()).setText(R.id.tv_address, item.getProvince() + "-" + item.getCity() + "-" + item.getDistrict());
        ImageView ivCheck = helper.getView(R.id.iv_icon);

        // Here only the exact value "1" counts as selected, and the value must be non-null.
        if (item.getIs_default().equals("1")) {
            ivCheck.setImageDrawable(mContext.getKDrawable(R.drawable.icon_gou_red));
        } else {
            ivCheck.setImageDrawable(mContext.getKDrawable(R.drawable.icon_location_black));

        }


        helper.itemView.setOnClickListener(v -> {
            //取消其他选中状态
            for (ApiAddress a :
                    getData()) {
                a.setIs_default("0");
            }
            item.setIs_default("1");


            if (mContext instanceof GoodDetailActivity) {
                ((GoodDetailActivity) mContext).setAddressChoosed(item);

            }
            // A full refresh is needed because the row that was selected before also has to change
            // its icon.
            notifyDataSetChanged();
        });
    }
}
