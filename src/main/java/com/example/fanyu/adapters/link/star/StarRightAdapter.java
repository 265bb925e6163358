/*
 * Lists stars with avatar, name, fan count and a follow icon whose selected state reflects
 * is_follow. Tapping the avatar opens StarProfileActivity; tapping the row either follows at once
 * or, when already followed, first shows a confirmation dialog whose confirm button calls the same
 * follow method. follow posts the star id to the FOLLOW endpoint, and on success the server's
 * is_follow decides the new state, the fan count moves by one, a toast and a FOLLOW_STAR_ACTION
 * event are sent and the list redraws.
 */
package com.example.fanyu.adapters.link.star;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiFollowStatu;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.FollowDialog;

import java.util.List;

/**
 * 关注明星
 */
public class StarRightAdapter extends BaseQuickAdapter<ApiStar, BaseViewHolder> {

    /**
     * Holds the latest confirmation dialog so its own listener can cancel it; each
     * showUnfollowDialog call replaces it.
     */
    FollowDialog unfollowDialog;


    /**
     * Typed as BaseActivity because showToast, postEvent and the request all need it.
     */
    private BaseActivity mContext;

    public StarRightAdapter(List<ApiStar> data, BaseActivity context) {
        super(R.layout.item_my_follow, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiStar apiRankStar) {
        holder.setText(R.id.tv_name, apiRankStar.getUser_name()).
                setText(R.id.tv_fun_num, apiRankStar.getFansnum() + "个粉丝");
        ImageLoader.getLoader().loadAd(mContext, apiRankStar.getHead_img(), holder.getView(R.id.iv_avatar));

        ImageView iv_follow = holder.getView(R.id.tv_collect); //是否关注

        // Only 1 counts as followed; any other value shows the unselected icon.
        if (apiRankStar.getIs_follow() == 1) {//关注
            iv_follow.setSelected(true);
        } else {
            iv_follow.setSelected(false);
        }


        holder.getView(R.id.iv_avatar).setOnClickListener(v -> {

            // star_id wins when non-empty; otherwise the numeric id is sent as a string.
            if (TextUtils.isEmpty(apiRankStar.star_id)) {
                StarProfileActivity.actionStart(mContext, apiRankStar.getId() + "");
            } else {
                StarProfileActivity.actionStart(mContext, apiRankStar.star_id + "");
            }

        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read at tap time, so it reflects any update made by a previous successful
                // response.
                if (apiRankStar.getIs_follow() == 1) {
                    //取消关注
                    showUnfollowDialog(apiRankStar);
                } else {
                    follow(apiRankStar);
                }
            }
        });
    }


    public void follow(ApiStar apiRankStar) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Same id choice as the avatar tap, and the same request serves both following and
        // unfollowing.
        if (TextUtils.isEmpty(apiRankStar.star_id)) {
            map.put("star_id", apiRankStar.getId() + "");
        } else {
            map.put("star_id", apiRankStar.star_id + "");
        }
        Api.getApi().post(Constants.API_HOST + Constants.FOLLOW, mContext, map, new RequestHandler<ApiFollowStatu>(ApiFollowStatu.class) {
            @Override
            public void onSuccess(ApiFollowStatu state) {
                // The response, not the tap, sets the state: a star with 10 fans and a returned
                // is_follow of 1 shows 11 fans as followed; any other value gives 9 fans, not
                // followed.
                apiRankStar.setIs_follow(state.is_follow);
                if (state.is_follow == 1) {
                    //关注成功
                    mContext.showToast("已关注");
                    apiRankStar.setFansnum(apiRankStar.getFansnum() + 1);
                } else {
                    mContext.showToast("已取消关注");
                    apiRankStar.setFansnum(apiRankStar.getFansnum() - 1);
                }
                // Sent on every success, whichever way the state changed, before the list redraws
                // its icons and counts.
                mContext.postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.FOLLOW_STAR_ACTION));//关注状态变化后发送通知
                notifyDataSetChanged();


            }


            @Override
            public void onFailed(int code, String msg, String detail) {
                // Only the default handling runs; is_follow and the fan count stay unchanged, so
                // the icon keeps its old state.
                super.onFailed(code, msg, detail);
            }


            @Override
            public void onCompleted() {

            }


            @Override
            public void onStart() {

            }
        });

    }

    public void showUnfollowDialog(ApiStar apiRankStar) {
        // Title and buttons come from string resources; the message names the star.
        unfollowDialog = new FollowDialog(mContext, R.string.tip, "您要取消对" + apiRankStar.getUser_name() + "的关注吗？ ", R.string.sure, R.string.cancle);

        unfollowDialog.setClickListener(new FollowDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                // The dialog closes straight after the request is sent, without waiting for the
                // response.
                follow(apiRankStar);
                unfollowDialog.cancel();
            }

            @Override
            public void doCancel() {
                unfollowDialog.cancel();
            }
        });
        unfollowDialog.show();

    }


}
