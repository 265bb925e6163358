/*
 * Wide-layout (item_video_width) video list that can switch into a collection mode driven by the
 * owning MsgVideoFragment. When that fragment's curMsgType has type 1, rows show the video's name
 * with no synopsis, and a click opens VideoHejiActivity. Otherwise rows show the title and
 * synopsis, and a click goes through the same VIP gate as HomeVideoAdapter. The cover falls back
 * to cat_img when img_url is empty. Both convert and the click handler read curMsgType live, so a
 * type change shows on visible rows only after a rebind.
 */
package com.example.fanyu.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.VideoDetaiActivity;
import com.example.fanyu.activitys.msg.VideoHejiActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiVideo;
import com.example.fanyu.fragments.msg.MsgVideoFragment;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class HomeVideoWidthAdapter extends BaseQuickAdapter<ApiVideo, BaseViewHolder> {
    private BaseActivity mContext;
    boolean showTime;
    /**
     * Null when either of the first two constructors is used, in which case the type-1 collection
     * mode is never entered.
     */
    MsgVideoFragment msgVideoFragment;

    public HomeVideoWidthAdapter(List<ApiVideo> datas, BaseActivity mContext) {
        super(R.layout.item_video_width, datas);
        this.mContext = mContext;
    }

    public HomeVideoWidthAdapter(List<ApiVideo> datas, BaseActivity mContext, boolean showTime) {
        super(R.layout.item_video_width, datas);
        this.mContext = mContext;
        this.showTime = showTime;
    }

    public HomeVideoWidthAdapter(List<ApiVideo> datas, BaseActivity mContext, boolean showTime,MsgVideoFragment msgVideoFragment) {
        super(R.layout.item_video_width, datas);
        this.mContext = mContext;
        this.showTime = showTime;
        this.msgVideoFragment = msgVideoFragment;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiVideo video) {
        TextView tv_title = viewHolder.getView(R.id.tv_title);
        // The tv_time view holds the synopsis text, so the showTime check below controls the
        // synopsis's visibility, not a time.
        TextView tvSynopsis = viewHolder.getView(R.id.tv_time);
        tvSynopsis.setText(video.getSynopsis());

      // All three conditions are required: a missing fragment or a null curMsgType falls through
      // to the normal title-and-synopsis mode.
      if(msgVideoFragment!= null && msgVideoFragment.curMsgType!=null&& msgVideoFragment.curMsgType.type==1){
          tvSynopsis.setVisibility(View.GONE);
          tv_title.setText(video.getName());
      }else{
          tv_title.setText(video.getTitle());
          tvSynopsis.setVisibility(View.VISIBLE);
      }
        ImageView imageView = viewHolder.getView(R.id.iv_icon);
        // TextUtils.isEmpty treats null and "" alike, so either one loads cat_img instead.
        if(TextUtils.isEmpty(video.getImg_url())){
            ImageLoader.getLoader().loadAd(mContext, video.cat_img, imageView);
        }else{
            ImageLoader.getLoader().loadAd(mContext, video.getImg_url(), imageView);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // The mode is checked again at click time rather than captured at bind time. The
            // return skips the VIP gate entirely, so collection entries open for non-VIP users
            // too.
            if(msgVideoFragment!= null && msgVideoFragment.curMsgType!=null&& msgVideoFragment.curMsgType.type==1){
                VideoHejiActivity.actionStart(mContext,video.getId()+"");
                return;
            }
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
        // This runs after the mode branch, so with showTime false the synopsis is hidden even in
        // normal mode, overriding the VISIBLE set above.
        if (!showTime) {
            viewHolder.setGone(R.id.tv_time, true);
        }
        if (video.getIsvip() == 1) {
            viewHolder.setVisible(R.id.tv_vip_flag, true);
        } else {
            viewHolder.setVisible(R.id.tv_vip_flag, false);
        }
    }
}
