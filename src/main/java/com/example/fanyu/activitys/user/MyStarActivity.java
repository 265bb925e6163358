/*
 * Shows the user's star balance and a list of star-earning tasks, each fetched from its own
 * endpoint. getMoneyData fills the balance text view. getMainData fills apiTasks, the list shared
 * with MyStarRecordAdapter, and the refresh layout's state decides whether a response replaces
 * that list or appends to it. Both fetches are triggered together in start, in onResume and on a
 * share-success event. The list fetch goes through autoRefresh, so it runs via the refresh
 * listener. Activity results are forwarded to the share SDK.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.MyStarRecordAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiMoney;
import com.example.fanyu.bean.api.ApiTask;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyStarActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.parent)
    LinearLayout parent;

    /**
     * Created in initRcyView over apiTasks. The adapter reads that same list, so every change to
     * it needs notifyDataSetChanged.
     */
    private MyStarRecordAdapter myStarRecordAdapter;
    /**
     * Backing list for the adapter. A refresh response clears it first; otherwise new items are
     * appended.
     */
    List<ApiTask> apiTasks = new ArrayList<>();
    /**
     * Page counter. It is reset to 1 on refresh, incremented on load more, and stepped back by one
     * when a load-more request fails.
     */
    int page = 1;

    /**
     * Starts this screen with an empty extras bundle, since no arguments are needed.
     */
    public static void actionStart(Context ctx) {
        Intent in = new Intent(ctx, MyStarActivity.class);
        Bundle args = new Bundle();
        in.putExtras(args);
        ctx.startActivity(in);
    }

    /**
     * Delivered on the main thread because it touches views, and it only arrives when
     * isEventBusRegisterHere returns true. Only SHARE_SUCCESS events reload the balance and the
     * task list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent baseEvent) {
        if (baseEvent.code == BaseEvent.EVENT_BUS_CODE.SHARE_SUCCESS) {
            getMoneyData();
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Reloads on every return to the foreground, so the balance and tasks reflect changes made on
     * other screens such as recharge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMoneyData();
        refreshLayout.autoRefresh();
    }

    @Override
    protected void getBundleExtras(Bundle args) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_star;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    /**
     * Exposes the root LinearLayout to callers outside this class.
     */
    public View getLParent() {
        return parent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的星星");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("奖励明细");
        tvRight.setTextColor(getKColor(R.color.colorAccent));
        // The right-hand title text opens the reward detail screen.
        tvRight.setOnClickListener(view -> RewardDetailActivity.actionStart(activity));
        initRcyView();
    }

    @Override
    protected void start() {
        getMoneyData();
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick({R.id.iv_left, R.id.tv_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_recharge:
                RechargeStarActivity.actionStart(activity);
                break;
        }
    }

    /**
     * Must run before any autoRefresh call, because the refresh listener installed here is what
     * actually fetches the list.
     */
    void initRcyView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(linearLayoutManager);
        myStarRecordAdapter = new MyStarRecordAdapter(apiTasks,activity);
        rcyMain.setAdapter(myStarRecordAdapter);
        // A refresh restarts from page 1. The response handler checks isRefreshing to know it must
        // clear the list first.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMainData();
            }
        });
    }

    void getMoneyData(){
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sent with an empty order_sn. The response's score field becomes the displayed star
        // count.
        params.put("order_sn", "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_MY_MONEY, activity, params, new RequestHandler<ApiMoney>(ApiMoney.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiMoney data) {

                tvStarNum.setText(data.score);
            }

            @Override
            public void onFailed(int code, String msg, String errorMsg) {
                super.onFailed(code, msg, errorMsg);

            }
        });
    }

    /**
     * Shared by refresh and load more. The refresh layout's current state, not a parameter, tells
     * the callback which one is in progress.
     */
    void getMainData(){
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("order_sn", "");
        Api.getApi().post(Constants.API_HOST + Constants.TASK, activity, params, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(JsonArray data) {
                // The view field is null once the bindings are cleared, so a response arriving
                // after that is ignored.
                if (null == refreshLayout) {
                    return;
                }
                // On a refresh the old items are dropped so the response replaces them; during
                // load more they are kept and the new items appended. For example, a refresh
                // returning 3 tasks while 5 are shown clears to 0 and then holds 3.
                if (refreshLayout.isRefreshing()) {
                    apiTasks.clear();
                    refreshLayout.finishRefresh();
                }
                // Each successful response marks the list as complete, so the footer stops
                // offering further pages.
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (ListUtils.isNotEmpty(data)) {
                    apiTasks.addAll(JsonUtils.getParser().jsonToArrayList(data, ApiTask[].class));
                }
                myStarRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String errorMsg) {
                super.onFailed(code, msg, errorMsg);
                if (null == refreshLayout) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // A failed load more undoes the page++ from onLoadMore, so the next attempt asks
                // for the same page again; for example, a failed page 2 goes back to 1.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page -= 1;
                }
            }
        });
    }

    /**
     * Passes activity results on to the share SDK so its share flows can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
