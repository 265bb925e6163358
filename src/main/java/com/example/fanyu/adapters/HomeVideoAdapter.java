/*
 * Renders ApiVideo items in item_video rows with a title, time, cover image and VIP badge. Opening
 * VideoDetaiActivity is gated on the user's VIP status in Global.user. A VIP user opens any video,
 * while a non-VIP user gets the host activity's VIP dialog for videos with isvip 1 and opens the
 * rest. The showTime flag is false unless the three-argument constructor sets it, and when false
 * it hides the time text.
 */
package com.example.fanyu.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeVideoAdapter extends BaseQuickAdapter<ApiVideo, BaseViewHolder> {
    private BaseActivity mContext;
    /**
     * Defaults to false, so the two-argument constructor produces rows with the time view gone.
     */
    boolean showTime;
    public HomeVideoAdapter(List<ApiVideo> datas, BaseActivity mContext) {
        super(R.layout.item_video, datas);
        this.mContext = mContext;
    }
    public HomeVideoAdapter(List<ApiVideo> datas, BaseActivity mContext,boolean showTime) {
        super(R.layout.item_video, datas);
        this.mContext = mContext;
        this.showTime = showTime;
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, ApiVideo video) {
        viewHolder.setText(R.id.tv_title, video.getTitle())
                .setText(R.id.tv_time, video.getCreate_time());

        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext, video.getImg_url(), imageView);

        viewHolder.itemView.setOnClickListener(v -> {
            // Global.user is read at click time, so a change in VIP status applies without
            // rebinding the rows.
            if (Global.user.getUser_vip() == 1) {
                VideoDetaiActivity.actionStart(mContext, video.getId().toString());
            } else {
                if (video.getIsvip() == 1) {
                    mContext.showVipDialog("VIP内容，需开通VIP可以查看");
                } else {
                    VideoDetaiActivity.actionStart(mContext, video.getId().toString());
                }
            }
        });
        // showTime is fixed for the adapter's lifetime, so every row of one adapter gets the same
        // time visibility.
        if(!showTime){
            viewHolder.setGone(R.id.tv_time,true);
        }
        if(video.getIsvip()==1){
            viewHolder.setVisible(R.id.tv_vip_flag,true);
        }else {
            viewHolder.setVisible(R.id.tv_vip_flag,false);
        }
    }
}
