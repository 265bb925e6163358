/*
 * Shows star-recharge rules from the server in a two-column grid and sends the chosen one to the
 * payment screen. start loads the rules once into apiRechargeRules, which is the same list the
 * adapter was given, so a notify redraws the grid. The submit button reads the adapter's curPos to
 * pick a rule. A PAY_SUCCESS event on the event bus closes the screen after payment.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.adapters.RechargeRuleAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiRechargeRule;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DensityUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.utills.ResourcesUtils;
import com.example.fanyu.view.recycler.SpaceItemDecoration;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeStarActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;

    /**
     * Shared with RechargeRuleAdapter by reference: getType appends into it, the grid reads it,
     * and submit indexes it with the adapter's curPos.
     */
    List<ApiRechargeRule> apiRechargeRules = new ArrayList<>();
    private RechargeRuleAdapter rechargeRuleAdapter;

    /**
     * Delivered on the main thread; a PAY_SUCCESS event closes this screen, and every other code
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            // recharge paid
            case BaseEvent.EVENT_BUS_CODE.PAY_SUCCESS:
                finish();
                break;
        }
    }


    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * Starts the screen with an empty bundle, and getBundleExtras reads nothing from it.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RechargeStarActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("充值");
        initRcyView();
    }

    @Override
    protected void start() {
        getType();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_star;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    /**
     * Builds a two-column grid with spacing from the dp5 dimension and binds the adapter to
     * apiRechargeRules. This must run before getType's response arrives, because onSuccess
     * notifies this adapter.
     */
    void initRcyView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,2);
        rcyMain.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dip2px(activity, ResourcesUtils.getDimen(activity,R.dimen.dp5)),false);
        rcyMain.addItemDecoration(spaceItemDecoration);
        rechargeRuleAdapter = new RechargeRuleAdapter(apiRechargeRules,activity);
        rcyMain.setAdapter(rechargeRuleAdapter);
    }


    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Fetches the rules for group 0 with a GET. The loading dialog is shown here rather than in
     * the empty onStart, and onCompleted dismisses it. Results are appended, not replaced, and the
     * grid is notified even for an empty array.
     */
    void getType() {
        showLoadingDialog();
        Api.getApi().get(Constants.API_HOST + Constants.RECHARGE_RULE + "?group=0", activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray jsonArray) {
                if (ListUtils.isNotEmpty(jsonArray)) {
                    apiRechargeRules.addAll(JsonUtils.getParser().jsonToArrayList(jsonArray, ApiRechargeRule[].class));
                }
                rechargeRuleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String msg, @NonNull String detail) {
                // Leaves error handling to RequestHandler's default, so the list stays as it was.
                super.onFailed(errorCode, msg, detail);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }


    /**
     * Acts only when there is at least one rule and curPos is inside the list. With three rules, a
     * curPos of 2 opens payment for the third rule, while 3 does nothing. The product string joins
     * StarRechargeProduct with the rule id, so id 7 gives StarRechargeProduct7.
     */
    void submit() {
        if (apiRechargeRules.size() != 0 && apiRechargeRules.size()> rechargeRuleAdapter.curPos){
            PayOrderActivity.actionStart(activity,"StarRechargeProduct" + apiRechargeRules.get(rechargeRuleAdapter.curPos).id,apiRechargeRules.get(rechargeRuleAdapter.curPos).money,2,0);
        }
    }
}
