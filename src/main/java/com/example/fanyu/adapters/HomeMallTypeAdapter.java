/*
 * Shows mall categories in item_icon_above_txt_bottom cells, each with a name and a logo image.
 * Tapping a cell opens ShopSearchActivity with the category's cid and id, each turned into a
 * string.
 */
package com.example.fanyu.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.ShopSearchActivity;
import com.example.fanyu.bean.api.ApiMallType;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeMallTypeAdapter extends BaseQuickAdapter<ApiMallType, BaseViewHolder> {
    private Context mContext;
    public HomeMallTypeAdapter(List<ApiMallType> data, Context mContext) {
        super(R.layout.item_icon_above_txt_bottom, data);
       this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiMallType item) {
        TextView tv_txt = holder.getView(R.id.tv_txt);
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        tv_txt.setText(item.getName());
        ImageLoader.getLoader().loadAd(mContext,item.getLogo(),iv_icon);
        // The listener captures the item bound in this convert call, so a rebound holder gets a
        // new listener for its new item. getCid and getId must be non-null, because toString is
        // called on each.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopSearchActivity.actionStart(mContext, item.getCid().toString(),"",item.getId().toString());
            }
        });
    }

}
