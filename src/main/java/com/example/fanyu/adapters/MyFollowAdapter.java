/*
 * Lists stars in item_my_follow rows with the name, fan count, avatar and a follow toggle, and
 * sends the follow request itself. Tapping the toggle on a followed star hands off to the host's
 * unfollow dialog when the host is MyFollowStarActivity or StarSearchActivity. On an unfollowed
 * star the tap calls follow, which posts to the FOLLOW endpoint. On success, follow updates the
 * item, refreshes the host, posts a FOLLOW_STAR_ACTION event and redraws the list. Both the
 * request and the profile link use star_id when present, else getId().
 */
package com.example.fanyu.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.MyFollowStarActivity;
import com.example.fanyu.activitys.star.StarProfileActivity;
import com.example.fanyu.activitys.star.StarSearchActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiFollowStatu;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.image.ImageLoader;

import java.util.List;

public class MyFollowAdapter  extends BaseQuickAdapter<ApiStar, BaseViewHolder> {
    private BaseActivity mContext;
    public MyFollowAdapter(List<ApiStar> datas, BaseActivity mContext) {
        super(R.layout.item_my_follow, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ApiStar apiRankStar) {
              viewHolder.setText(R.id.tv_name,apiRankStar.getUser_name())
               .setText(R.id.tv_fun_num,apiRankStar.getFansnum()+"个粉丝");

        ImageView iv_avatar = viewHolder.getView(R.id.iv_avatar);
        ImageLoader.getLoader().loadAd(mContext,apiRankStar.getHead_img(),iv_avatar);

        ImageView tv_collect = viewHolder.getView(R.id.tv_collect);
        // For any other host type, tapping a followed star does nothing, because only those two
        // activities are checked.
        viewHolder.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(apiRankStar.getIs_follow()==1){
                    if(mContext instanceof MyFollowStarActivity){
                        ((MyFollowStarActivity)mContext).showUnfollowDialog(apiRankStar);
                    }
                    if(mContext instanceof StarSearchActivity){
                        ((StarSearchActivity)mContext).showUnfollowDialog(apiRankStar);
                    }
                }else{
                    follow(apiRankStar);
                }
            }
        });

        // The selected state mirrors is_follow so the layout can style the two states differently.
        // Only the value 1 counts as followed.
        if(apiRankStar.getIs_follow()==1){
            tv_collect.setSelected(true);
        }else {
            tv_collect.setSelected(false);
        }

        viewHolder.getView(R.id.iv_avatar).setOnClickListener(view -> {
            if(TextUtils.isEmpty(apiRankStar.star_id)){
                StarProfileActivity.actionStart(mContext, apiRankStar.getId() + "");
            }else {
                StarProfileActivity.actionStart(mContext, apiRankStar.star_id + "");
            }
        });
    }

    /**
     * The request is asynchronous, and the item changes only in onSuccess, so the toggle keeps its
     * old state until the server answers.
     */
    public void follow(ApiStar apiRankStar){
        ArrayMap<String,String> map = new ArrayMap<>();
        // Uses the same star_id/getId fallback as the avatar click, so the request and the profile
        // page refer to the same star.
        if(TextUtils.isEmpty(apiRankStar.star_id)){
            map.put("star_id",apiRankStar.getId()+"");
        }else{
            map.put("star_id",apiRankStar.star_id+"");
        }
        Api.getApi().post(Constants.API_HOST + Constants.FOLLOW, mContext, map, new RequestHandler<ApiFollowStatu>(ApiFollowStatu.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiFollowStatu state) {
                 // The server's returned is_follow is stored instead of flipping the value
                 // locally, so the item matches the server state.
                 apiRankStar.setIs_follow(state.is_follow);
                if(mContext instanceof MyFollowStarActivity){
                    ((MyFollowStarActivity)mContext).refresh();
                }
                if(mContext instanceof StarSearchActivity){
                    ((StarSearchActivity)mContext).refresh();
                }
                // The event lets other screens react to the follow change. notifyDataSetChanged
                // then redraws the toggle from the updated is_follow.
                mContext.postEvent(new BaseEvent(BaseEvent.EVENT_BUS_CODE.FOLLOW_STAR_ACTION));
                notifyDataSetChanged();
            }
            @Override
            public void onFailed(int stateCode, String message, String detail) {
                // Failures go to RequestHandler's default handling, and the item and toggle stay
                // unchanged.
                super.onFailed(stateCode, message, detail);
            }

            @Override
            public void onCompleted() {

            }
        });

    }


}
