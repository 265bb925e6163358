/*
 * Displays the current user's VIP membership page: a header built from Global.user, a horizontal
 * list of buyable VIP plans and a two-column grid of privileges, each list filled by its own POST
 * request. start() refreshes the header and sends the expiry, plan and privilege requests. Their
 * callbacks append into the same lists the adapters were built on, then notify the adapters. The
 * submit button hands the selected plan to PayOrderActivity with order type 16. A later event with
 * code 5 carrying 16 marks the user as VIP and refreshes the header and the expiry text.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.msg.MoreVideoActivity;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.adapters.RechargeVIPRightAdapter;
import com.example.fanyu.adapters.RechargeVIPRuleAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiRechargeVip;
import com.example.fanyu.bean.api.ApiRechargeVipRight;
import com.example.fanyu.bean.api.ApiVIpinfo;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.utills.image.ImageLoader;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.gson.JsonArray;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    RImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_not_vip)
    TextView tvNotVip;
    @BindView(R.id.tv_vip_describe)
    TextView tvVipDescribe;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.tv_submit)
    RTextView tvSubmit;
    @BindView(R.id.rcy_bottom)
    RecyclerView rcyBottom;
    @BindView(R.id.ll_top)
    RLinearLayout llTop;

    /**
     * Built in initRcyView over apiRechargeRules; its curPos picks the plan that the submit button
     * pays for.
     */
    private RechargeVIPRuleAdapter rechargeRuleAdapter;
    private RechargeVIPRightAdapter rechargeRightAdapter;
    /**
     * Shared with the adapters by reference, so getType and getRights fill these lists in place
     * instead of handing new lists to the adapters.
     */
    List<ApiRechargeVip> apiRechargeRules = new ArrayList<>();
    List<ApiRechargeVipRight> apiRechargeVipRights = new ArrayList<>();


    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("会员权益");
        initRcyView();
        // Opens MoreVideoActivity with argument 1 when the VIP zone entry is tapped.
        findViewById(R.id.tv_vip_zone).setOnClickListener(v -> MoreVideoActivity.actionStart(activity, 1));
    }

    @Override
    protected void start() {
        // initData runs first so the header shows the locally stored VIP flag before any response
        // arrives.
        initData();
        getVIpInfo();
        getType();
        getRights();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Starts the page with an empty extras bundle; getBundleExtras reads nothing from it.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // no recharge options loaded yet
                if (apiRechargeRules.isEmpty()) {
                    break;
                }
                // Builds the order key from the selected plan's id (id 3 gives "RechargeVip3") and
                // passes that plan's price. The 16 is the same value onEventBusCome checks before
                // treating a payment as a VIP purchase. curPos must be a valid index into
                // apiRechargeRules.
                PayOrderActivity.actionStart(activity, "RechargeVip" + apiRechargeRules.get(rechargeRuleAdapter.curPos).id, apiRechargeRules.get(rechargeRuleAdapter.curPos).price, 16, 0);
                break;
        }
    }

    /**
     * On event code 5 of a VIP payment (order type 16) the user is marked VIP locally and event
     * code 1 is posted. setUser_vip(1)
     * must run before getVIpInfo, because getVIpInfo returns early while user_vip is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            case 5:
                // A null payload, a non-Integer payload or any other number fails equals, so the
                // page stays unchanged.
                if (!Integer.valueOf(16).equals(event.data)) break;
                Global.user.setUser_vip(1);
                postEvent(new BaseEvent(1));
                initData();
                getVIpInfo();
                break;
        }
    }

    /**
     * Renders the header from Global.user. A user_vip of 0 means not a member and any other value
     * counts as a member. That choice sets the badge visibility, the button label ("open now"
     * versus "renew now") and llTop's selected state.
     */
    void initData() {
        ImageLoader.getLoader().loadAd(activity, Global.user.getHead_img(), ivAvatar);
        tvName.setText(Global.user.getUser_nickname());
        if (Global.user.getUser_vip() == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the header layout does not
            // shift between the two states.
            ivVip.setVisibility(View.INVISIBLE);
            tvNotVip.setVisibility(View.VISIBLE);
            tvSubmit.setText("立即开通");
            llTop.setSelected(false);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            tvNotVip.setVisibility(View.INVISIBLE);
            tvSubmit.setText("立即续费");
            llTop.setSelected(true);
        }
    }

    /**
     * Must run before any request callback, since each onSuccess calls notifyDataSetChanged on
     * these adapters.
     */
    void initRcyView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyMain.setLayoutManager(linearLayoutManager);
        rechargeRuleAdapter = new RechargeVIPRuleAdapter(apiRechargeRules, activity);
        rcyMain.setAdapter(rechargeRuleAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        rcyBottom.setLayoutManager(gridLayoutManager);
        // Gap between grid cells comes from the dp5 dimension passed through dip2px.
        rcyBottom.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity, R.dimen.dp5)), false));
        rechargeRightAdapter = new RechargeVIPRightAdapter(apiRechargeVipRights, activity);
        rcyBottom.setAdapter(rechargeRightAdapter);
    }

    /**
     * Loads the VIP plans. A null or empty array adds nothing, but the adapter is still notified.
     */
    void getType() {
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.GET_LEVEL_LIST, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray jsonElements) {
                if (ListUtils.isNotEmpty(jsonElements)) {
                    List<ApiRechargeVip> list = JsonUtils.getParser().jsonToArrayList(jsonElements, ApiRechargeVip[].class);
                    // Appends rather than replaces; getType is called only from start, so the list
                    // holds the plans from one response.
                    apiRechargeRules.addAll(list);
                }
                rechargeRuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);
            }

            @Override
            public void onCompleted() {
                // Closes the dialog opened at the top of getType once the request completes.
                dismissProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Loads privileges into the grid the same way getType loads plans, but shows no dialog first.
     */
    void getRights() {
        Api.getApi().post(Constants.API_HOST + Constants.USER_PRIVILEGE_LIST, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray jsonElements) {
                if (ListUtils.isNotEmpty(jsonElements)) {
                    List<ApiRechargeVipRight> list = JsonUtils.getParser().jsonToArrayList(jsonElements, ApiRechargeVipRight[].class);
                    apiRechargeVipRights.addAll(list);
                }
                rechargeRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Non-members have no expiry to show, so no request is made and tvVipDescribe keeps its layout
     * text.
     */
    void getVIpInfo() {
        if (Global.user.getUser_vip() == 0) return;
        Api.getApi().post(Constants.API_HOST + Constants.GET_VIP_INFO, activity, new RequestHandler<ApiVIpinfo>(ApiVIpinfo.class) {
            @Override
            public void onSuccess(ApiVIpinfo apiVIpinfo) {
                // Parses the server's "yyyy-MM-dd HH:mm:ss" timestamp and shows only the day as
                // "yyyy年MM月dd日", followed by a note that renewing extends the period.
                Date date = DateUtils.stringtoDate(apiVIpinfo.user_vip_last_time, "yyyy-MM-dd HH:mm:ss");
                tvVipDescribe.setText("有效期至" + DateUtils.dateToString(date, "yyyy年MM月dd日") + "，续费则有效期顺延");
            }

            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

}
