/*
 * Shows each child category in the nested grid as its name and a thumbnail loaded through
 * ImageLoader. Tapping a cell opens ShopSearchActivity for that category, passing its id as a
 * string and the two remaining arguments empty.
 */
package com.example.fanyu.adapters.link.shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.ShopSearchActivity;
import com.example.fanyu.bean.api.ApiShopCategory;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class ShopRightSubAdapter extends BaseQuickAdapter<ApiShopCategory, BaseViewHolder> {
   private Context mContext;

   public ShopRightSubAdapter(List<ApiShopCategory> data, Context mContext) {
      super(R.layout.item_category_second_sub, data);
      this.mContext = mContext;
   }

   int choosePos = 0;


   @Override
   protected void convert(BaseViewHolder holder, ApiShopCategory apiShopCategory) {
      TextView textView = holder.getView(R.id.tv_name);
      ImageView iv_icon = holder.getView(R.id.iv_icon);
      textView.setText(apiShopCategory.name);
      ImageLoader.getLoader().loadAd(mContext, apiShopCategory.thumb, iv_icon);

      // The id is converted with toString() when the tap happens, so a null id would throw at that
      // point rather than during binding.
      holder.itemView.setOnClickListener(v ->
              ShopSearchActivity.actionStart(mContext, apiShopCategory.id.toString(), "", ""));
   }


}
