/*
 * Shows the personal center: the signed-in user's avatar, nickname and VIP state, plus a set of
 * entries that each open another screen or action. All shown data comes from the shared
 * Global.user; start() fills the views only when a user token exists, and an UPDATE_USER event
 * repeats the same fill later. The VIP expiry line is fetched from the server only for VIP users,
 * and its callback checks that the view is still bound before writing. Clicks arrive through two
 * onClick overloads: one switches on the view id, the other serves only the avatar.
 */
package com.example.fanyu.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.MainActivity;
import com.example.fanyu.R;
import com.example.fanyu.activitys.PersonalInfoActivity;
import com.example.fanyu.activitys.SetActivity;
import com.example.fanyu.activitys.shop.MyCartActivity;
import com.example.fanyu.activitys.shop.MyOrderActivity;
import com.example.fanyu.activitys.star.MyFollowStarActivity;
import com.example.fanyu.activitys.user.AddressManageActivity;
import com.example.fanyu.activitys.user.MsgListActivity;
import com.example.fanyu.activitys.user.MyCollectActivity;
import com.example.fanyu.activitys.user.MyStarActivity;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.base.BaseFragment;
import com.example.fanyu.bean.ShareBean;
import com.example.fanyu.bean.api.ApiVIpinfo;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.SinaUtil;
import com.example.fanyu.utills.image.ImageLoader;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends BaseFragment {
    public static BaseFragment newInstance() {
        Bundle bundle = new Bundle();
        BaseFragment fragment = new PersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.v_status)
    View vStatus;

    @BindView(R.id.iv_notifytion)
    ImageView ivNotifytion;
    @BindView(R.id.iv_to_set)
    ImageView ivToSet;
    @BindView(R.id.iv_avatar)
    RImageView ivAvatar;
    /**
     * 设置状态栏高度
     */
    void setStatusHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        layoutParams.height = activity.statusHeight;
        vStatus.setLayoutParams(layoutParams);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        // Unlike MsgFragment, this fragment answers true here and listens for UPDATE_USER events
        // in onEventBusCome.
        return true;
    }

    @Override
    protected void start() {
        setStatusHeight();
        // Without a token the views keep their layout defaults and no VIP request is sent; a later
        // UPDATE_USER event still fills them in.
        if (TextUtils.isEmpty(Global.user.getUser_token())){
            return;
        }
        initData();
        getVIpInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        // Runs on the main thread, so it may touch views directly; any other event code is
        // ignored.
        if (event.code == BaseEvent.EVENT_BUS_CODE.UPDATE_USER){
            //个人中心信息更新
            initData();
            getVIpInfo();
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_notifytion, R.id.iv_to_set, R.id.rl_info, R.id.ll_shopping_cart, R.id.ll_order, R.id.ll_star, R.id.ll_collect, R.id.rl_follow, R.id.rl_address, R.id.rl_call_service, R.id.rl_sina, R.id.rl_invite_friend,R.id.tv_be_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            // Bound for clicks but left empty, so tapping this view does nothing.
            case R.id.iv_left:
                break;
            case R.id.iv_notifytion:
                MsgListActivity.actionStart(activity);
                break;
            case R.id.iv_to_set:
                SetActivity.actionStart(activity,null);
                break;
            case R.id.rl_info:
                PersonalInfoActivity.actionStart(activity, null);

                break;

                //购物车
            case R.id.ll_shopping_cart:
                MyCartActivity.actionStart(activity,null);
                break;
                //订单
            case R.id.ll_order:
                MyOrderActivity.actionStart(activity);
                break;
                //星球
            case R.id.ll_star:
                MyStarActivity.actionStart(activity);
                break;
                //收藏
            case R.id.ll_collect:
                MyCollectActivity.actionStart(activity);
                break;
                //关注
            case R.id.rl_follow:
                MyFollowStarActivity.actionStart(activity,null);
                break;
                //地址管理
            case R.id.rl_address:
                AddressManageActivity.actionStart(activity,0);
                break;
                //客服
            case R.id.rl_call_service:
                activity.getOfficial();
                break;
                //新浪微博
            case R.id.rl_sina:
                SinaUtil.openUserInfoByUid(activity,"1233445");
                break;
                //邀请好友
            case R.id.rl_invite_friend:
                ShareBean shareBean=new ShareBean(AppUtils.getAppName(),"","");
                // The cast requires the host activity to be a MainActivity; any other host throws
                // ClassCastException here.
                activity.getShareUrl(4,0,((MainActivity)activity).getparent(),shareBean);
                break;
            case R.id.tv_be_vip:
                VipActivity.actionStart(activity);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Expects Global.user to be set; it is called from start() after the token check and from each
     * UPDATE_USER event.
     */
    void initData(){
        ImageLoader.getLoader().loadAd(activity, Global.user.getHead_img(), ivAvatar);
        tvName.setText(Global.user.getUser_nickname());
        // A value of 0 means not VIP: the badge goes INVISIBLE, still keeping its space, and the
        // button offers to start a membership. Any other value shows the badge and offers a
        // renewal.
        if (Global.user.getUser_vip()==0){
            ivVip.setVisibility(View.INVISIBLE);
            tvBeVip.setText("开通会员");
        }else {
            ivVip.setVisibility(View.VISIBLE);
            tvBeVip.setText("会员续费");
        }
    }
    @OnClick(R.id.iv_avatar)
    public void onClick() {
        activity.loadImagePreview(Global.user.getHead_img());
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_call_service)
    RelativeLayout rlCallService;
    @BindView(R.id.rl_sina)
    RelativeLayout rlSina;
    @BindView(R.id.rl_invite_friend)
    RelativeLayout rlInviteFriend;
    @BindView(R.id.tv_vip_describe)
    TextView tvVipDescribe;
    @BindView(R.id.tv_be_vip)
    RTextView tvBeVip;
    void getVIpInfo(){
        //不是会员 不执行下面
        if (Global.user.getUser_vip() == 0){
            return;
        }
        Api.getApi().post(Constants.API_HOST + Constants.GET_VIP_INFO,activity,new RequestHandler<ApiVIpinfo>(ApiVIpinfo.class) {
            @Override
            public void onSuccess(ApiVIpinfo data) {
                // The response may arrive after unbind has set the fields to null; returning here
                // avoids writing to a view that is no longer bound.
                if (tvVipDescribe == null) return;
                // Parses the server time in yyyy-MM-dd HH:mm:ss form and prints only the day part
                // as yyyy年MM月dd日, dropping the hour, minute and second.
                Date date = DateUtils.stringtoDate(data.user_vip_last_time, "yyyy-MM-dd HH:mm:ss");
                tvVipDescribe.setText(
                        "有效期至"+DateUtils.dateToString(date,"yyyy年MM月dd日")+"，续费则有效期顺延"
                );
            }
            @Override
            public void onCompleted() {
                // Runs after the request ends; onStart shows nothing, so this only closes a
                // progress dialog the fragment may already have open.
                dismissProgressDialog();
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);

            }

        });
    }
}
