/*
 * Shows cart items with price, variant, image, quantity and a choose toggle. Tapping the toggle or
 * the plus or minus changes the item object in place. When a MyCartActivity hosts the list, the
 * adapter reports the change to it and then redraws all rows. The plus and minus buttons keep num
 * between 1 and the item's stock, and are grey at each limit.
 */
package com.example.fanyu.adapters;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.MyCartActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiCart;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<ApiCart, BaseViewHolder> {
    private BaseActivity mContext;

    public CartAdapter(List<ApiCart> data, BaseActivity mContext) {
        super(R.layout.item_cart, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiCart item) {
        helper.setText(R.id.tv_title, item.getGoods_name()).setText(R.id.tv_price, "¥" + item.getShop_price())
                .setText(R.id.tv_type, item.getSku_name()).setText(R.id.tv_deprecated_price, "¥" + item.getMarket_price())
        ;

        TextView tvDeprecatedPrice = helper.getView(R.id.tv_deprecated_price);
        // setFlags sets the paint flags to strike-through alone, crossing out the market price
        // shown next to the shop price.
        tvDeprecatedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, item.getGoods_thumb(), ivIcon);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        TextView tvMin = helper.getView(R.id.tv_min);
        TextView tvAdd = helper.getView(R.id.tv_add);

        TextView tvNumber = helper.getView(R.id.tv_num);

        tvNumber.setText(item.num + "");

        // The plus sign is grey when num equals stock, for example 3 of 3. The check uses ==, so a
        // num above stock keeps the normal colour.
        if (item.num == item.getStock()) {
            tvAdd.setTextColor(mContext.getKColor(R.color.colorTextPrimaryThird));
        } else {
            tvAdd.setTextColor(mContext.getKColor(R.color.colorTextPrimaryFirst));
        }

        // The minus sign turns grey at exactly one item, the lowest value the minus button allows.
        if (item.num == 1) {
            tvMin.setTextColor(mContext.getKColor(R.color.colorTextPrimaryThird));
        } else {
            tvMin.setTextColor(mContext.getKColor(R.color.colorTextPrimaryFirst));
        }


        ivChoose.setSelected(item.choosed);

        // Unchecking an item calls cancleChooseAll on the page, while checking one calls choose.
        // The page works out any select-all state.
        ivChoose.setOnClickListener(v -> {
            if (item.choosed) {
                item.choosed = false;
                if (mContext instanceof MyCartActivity)
                    ((MyCartActivity) mContext).cancleChooseAll();

            } else {
                item.choosed = true;
                if (mContext instanceof MyCartActivity)
                    ((MyCartActivity) mContext).choose();

            }

            notifyDataSetChanged();
        });
        tvAdd.setOnClickListener((v -> {
            // For example, with stock 5 and num 5 the tap is ignored, so no change is reported and
            // no redraw happens.
            if (item.num < item.getStock()) {
                item.num = item.num + 1;
                if (mContext instanceof MyCartActivity)
                    ((MyCartActivity) mContext).numberChangerd(item);
                notifyDataSetChanged();
            }
        }));

        tvMin.setOnClickListener((v -> {
            // Taps at num 1 are ignored, so the quantity never drops below one through this
            // button.
            if (item.num > 1) {
                item.num = item.num - 1;
                if (mContext instanceof MyCartActivity)
                    ((MyCartActivity) mContext).numberChangerd(item);
                notifyDataSetChanged();
            }
        }));
    }
}
