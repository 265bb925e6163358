/*
 * Shows the user's past feedback as a paged list inside a pull-to-refresh layout. Pull-to-refresh
 * sets page back to 1 and load-more advances it; both then call get(). get() posts the page number
 * and appends the parsed ApiFeedbackRecord entries to records, the list the adapter renders. The
 * layout's own refreshing state decides whether records is cleared first, and a short page turns
 * off further loading.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.FeedbackRecordAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiFeedbackRecord;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordActivity extends BaseActivity {
    public static final String TAG="FeedbackRecordActivity";
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FeedbackRecordActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    FeedbackRecordAdapter feedbackRecordAdapter;
    List<ApiFeedbackRecord> records = new ArrayList<>();
    /**
     * One-based page number sent with the next request; the refresh and load-more listeners set it
     * before get() runs.
     */
    int page = 1;
    @BindView(R.id.rcy_record)
    RecyclerView rcyRecord;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout layoutRefresh;
    /**
     * Page-size threshold: a response with this many items or more means another page may exist.
     */
    int pageTotal = 10;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("历史反馈");
        initRecy();
    }

    @Override
    protected void start() {
        // Opens with a programmatic refresh, so the first load goes through onRefresh with page 1
        // and the refresh animation.
        layoutRefresh.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback_record;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    public boolean imagePreview() {
        return true;
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    void initRecy() {
        feedbackRecordAdapter = new FeedbackRecordAdapter(records, activity);
        rcyRecord.setLayoutManager(new LinearLayoutManager(activity));
        rcyRecord.setAdapter(feedbackRecordAdapter);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to the first page; the old records are cleared only when this page's
                // response arrives.
                page = 1;
                get();
            }
        });
        layoutRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onFailed steps it back so the same page is asked
                // for next time.
                page++;
                get();
            }
        });
    }

    void get() {
        showLoadingDialog();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page", "" + page);
        Api.getApi().post(Constants.API_HOST + Constants.SUGGESTIONS, activity, arrayMap, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JsonArray data) {
                // Only a refresh response clears records, so a load-more page is appended to what
                // is already shown.
                if (layoutRefresh.isRefreshing()) {
                    records.clear();
                    layoutRefresh.finishRefresh();
                }

                // A page shorter than pageTotal is the last one, so the footer stops offering more.
                if (data == null || data.size() < pageTotal) layoutRefresh.finishLoadMoreWithNoMoreData();
                else layoutRefresh.finishLoadMore();

                // Example: page 2 returning 7 items is under 10, so the footer reports no more
                // data and the 7 records are appended.
                if (ListUtils.isNotEmpty(data)) {
                    records.addAll(JsonUtils.getParser().jsonToArrayList(data, ApiFeedbackRecord[].class));
                }
                feedbackRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String totastMessage) {
                super.onFailed(code, message, totastMessage);
                // Each running animation is stopped on failure; the records already shown stay as
                // they are.
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.finishRefresh();
                }
                if (layoutRefresh.isLoading()) {
                    layoutRefresh.finishLoadMore();
                    // Undoes the increment made in onLoadMore: a failed page 3 leaves page at 2,
                    // so the next load-more asks for 3 again.
                    page--;
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
