/*
 * Binds articles into item_msg rows and fills each row whose item id is 0 with an express ad from
 * TTAdSdk. For such a row, convert hides the article part and shows the ad container. If the
 * container is still empty, initAD requests one ad, and initAdListener keeps that ad in expressAds
 * and puts its rendered view into the container once rendering succeeds. destroyAd releases the
 * ads that were kept. The constructor that is used decides the flags: showLike removes the like
 * count, and showTop, which comes with baseFragment, lets the top tag show for items whose is_top
 * is 1.
 */
package com.example.fanyu.adapters;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MsgDetailActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.api.ApiMsg;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.ruffian.library.widget.RImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeMsgAdapter extends BaseQuickAdapter<ApiMsg, BaseViewHolder> {
    private BaseActivity mContext;
    BaseFragment baseFragment;
    /**
     * clickPos holds the adapter position of the last tapped row, ad rows included, because it is
     * set before the id check.
     */
    public int clickPos;
    boolean showTop;
    boolean showLike;
    public HomeMsgAdapter(List<ApiMsg> data, BaseActivity mContext) {
        super(R.layout.item_msg, data);
        this.mContext = mContext;
    }

    public HomeMsgAdapter(List<ApiMsg> data, BaseActivity mContext,boolean showLike) {
        super(R.layout.item_msg, data);
        this.mContext = mContext;
        this.showLike = showLike;
    }

    public HomeMsgAdapter(List<ApiMsg> data, BaseActivity mContext,BaseFragment baseFragment,boolean showTop) {
        super(R.layout.item_msg, data);
        this.mContext = mContext;
        this.baseFragment=baseFragment;
        this.showTop=showTop;
    }



    @Override
    protected void convert(BaseViewHolder holder,ApiMsg item) {
        holder.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_star_num,item.getUser_like_num()+"赞")
                .setText(R.id.tv_time,item.getAdd_time());

        RImageView iv_icon = holder.getView(R.id.iv_icon);
        ImageLoader.getLoader().loadAd(mContext,item.getImg_url(),iv_icon);

        // The tag shows only when showTop is set and the item's is_top is 1, and every other case
        // hides it.
        if (showTop){
            if (item.getIs_top() == 1) {
                holder.setVisible(R.id.tv_vip_flag, true);
            } else {
                holder.setVisible(R.id.tv_vip_flag, false);
            }
        }else {
            holder.setVisible(R.id.tv_vip_flag, false);
        }
        // With showLike set, the like count is removed from every row of this adapter.
        if(showLike){
            holder.setGone(R.id.tv_star_num,true);
        }
        holder.itemView.setOnClickListener(view -> {
            clickPos = holder.getAdapterPosition();
            // An ad placeholder row opens no article.
            if (item.getId() == 0) {
                return;
            }
            MsgDetailActivity.actionStart(mContext,item.getId()+"");

        });
        RelativeLayout rl_main = holder.getView(R.id.rl_main);
        RelativeLayout rl_ad = holder.getView(R.id.rl_ad);

        // an item with id 0 is a placeholder for an express ad
        if (item.getId()==0){
            rl_ad.setVisibility(View.VISIBLE);
            rl_main.setVisibility(View.GONE);
            // A row whose rl_ad already holds an ad keeps it when bound again.
            if (rl_ad.getChildCount() == 0) {
                initAD(rl_ad);
            }
        }else {
            rl_ad.setVisibility(View.GONE);
            rl_main.setVisibility(View.VISIBLE);
        }
    }
    /**
     * TAG labels this adapter's log lines from the ad callbacks.
     */
    String TAG = "addddddd";
    /**
     * The most recently loaded ad. expressAds holds every ad loaded, and destroyAd releases them
     * all.
     */
    public TTNativeExpressAd mTTAd ;
    List<TTNativeExpressAd> expressAds = new ArrayList<>();
    /**
     * Calls destroy on every ad kept in expressAds.
     */
    public void destroyAd() {
        for (TTNativeExpressAd ad : expressAds) {
            ad.destroy();
        }
    }
    /**
     * Builds a request for one express ad with accepted size 300 by 0 and loads it asynchronously.
     * The container stays empty until a render succeeds, so binding the row again before then, or
     * after a load error, sends another request.
     */
    void initAD(RelativeLayout rl_ad) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)

                .setExpressViewAcceptedSize(300, 0)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot,new TTAdNative.NativeExpressAdListener(){
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad: "+ads.size());
                // Only the first returned ad is used, and an empty list leaves the container
                // empty.
                if (ListUtils.isNotEmpty(ads)){
                    initAdListener(ads.get(0),rl_ad);
                    // Listeners are attached before render so that the render callbacks are
                    // already in place when they fire.
                    ads.get(0).render();
                }
            }
        });
    }

    /**
     * Keeps the ad so destroyAd can release it. A dislike hides the container. The rendered view
     * replaces the container's contents only on render success, so a failed render leaves the
     * slot as it was.
     */
    void initAdListener(TTNativeExpressAd  ttNativeExpressAd , RelativeLayout viewContainer){
        mTTAd = ttNativeExpressAd ;
        expressAds.add(mTTAd);
        mTTAd.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s, boolean b) {
                // After the user picks a dislike option the container is hidden, while the ad
                // stays in expressAds for destroyAd.
                viewContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                Log.d(TAG, "onAdClicked: ");
            }

            @Override
            public void onAdShow(View view, int i) {
                Log.d(TAG, "onAdShow: ");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(TAG, "onRenderFail: ");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                Log.d(TAG, "onRenderSuccess: ");
                // Clearing the container first keeps at most one ad view in it.
                viewContainer.removeAllViews();
                viewContainer.addView(view);
            }
        });
    }
}
