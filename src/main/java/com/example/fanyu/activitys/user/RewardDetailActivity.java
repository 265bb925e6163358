/*
 * Lists the user's score rewards for one month, a page at a time, in a pull-to-refresh list.
 * initRcyView sets the month to the current one, wires refresh to reload page 1 and wires
 * load-more to fetch the next page. start triggers the first refresh, and picking a month
 * refreshes again. Both paths go through getMainData, which merges each response into
 * apiScoreRewardList, the list the adapter shows.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.RewardRecordAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiRewardScoreWrapper;
import com.example.fanyu.bean.api.ApiScoreReward;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.view.picker.MyPickview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RewardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RewardDetailActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("奖励明细");
        initRcyView();
    }

    @Override
    protected void start() {
        // autoRefresh fires the OnRefreshListener set in initRcyView, so the first load is page 1
        // of the current month.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @OnClick(R.id.tv_date)
    public void onClick() {
        showDatePicker();
    }

    @OnClick(R.id.iv_left)
    public void onBackClick() {
        finish();
    }

    TimePickerView timePickerView;

    /**
     * The picker is built on the first tap and reused afterwards.
     */
    public void showDatePicker() {
        if (timePickerView == null)
            timePickerView = (new MyPickview()).getMonthPicker(activity, "选择日期", new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvDate.setText(DateUtils.dateToString(date, "yyyy-MM"));
                    // curDate is the picked month as six digits plus 01, the first day of that
                    // month, in the same form initRcyView sets; only the label uses yyyy-MM.
                    curDate = DateUtils.dateToString(date, "yyyyMM") + "01";
                    // Refreshing resets page to 1, so a newly picked month always starts from its
                    // first page.
                    refreshLayout.autoRefresh();
                }
            });
        timePickerView.show();

    }

    List<ApiScoreReward> apiScoreRewardList = new ArrayList<>();
    private RewardRecordAdapter rewardRecordAdapter;


    void initRcyView() {
        // Must be set before start's autoRefresh, since getMainData sends curDate as start_time.
        curDate = DateUtils.getCurrDate("yyyyMM") + "01";
        tvDate.setText(DateUtils.getCurrDate("yyyy-MM"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(linearLayoutManager);
        rewardRecordAdapter = new RewardRecordAdapter(apiScoreRewardList, activity);
        rcyMain.setAdapter(rewardRecordAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and onSuccess clears the old rows because the
                // layout is still refreshing.
                page = 1;
                getMainData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page rises before the request. If the load fails, onFailed lowers it again, so a
                // failing page 3 sets it back to 2 and the next load-more asks for 3 again.
                page++;
                getMainData();
            }
        });
    }

    int page = 1;
    String curDate;

    void getMainData() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", "" + page);
        params.put("start_time", curDate);
        Api.getApi().post(Constants.API_HOST + Constants.GET_SCORE_LIST, activity, params, new RequestHandler<ApiRewardScoreWrapper>(ApiRewardScoreWrapper.class) {
            @Override
            public void onSuccess(ApiRewardScoreWrapper apiRewardScoreWrapper) {
                // refreshLayout is null once the views have been unbound, so a response that
                // arrives after the screen closes is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // Clearing only while refreshing keeps the earlier pages during load-more, which
                // appends after them.
                if (refreshLayout.isRefreshing()) {
                    apiScoreRewardList.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(apiRewardScoreWrapper.data)) {
                    apiScoreRewardList.addAll(apiRewardScoreWrapper.data);
                } else {
                    // An empty page ends the refresh and marks the list as having no more data, so
                    // the footer stops loading further pages.
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                rewardRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorCode, @NonNull String msg, @NonNull String detail) {
                super.onFailed(errorCode, msg, detail);
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore so a retry asks for the same page; a
                    // failed refresh keeps page at 1 and leaves the old rows.
                    page--;
                }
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

}
