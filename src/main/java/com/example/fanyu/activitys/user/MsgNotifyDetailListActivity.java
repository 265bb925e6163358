/*
 * Shows a paged list of system notification messages for one message type, with the screen title
 * and the type passed in the start intent. Starting the screen triggers an automatic refresh.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both call getMsg(). Responses
 * go into the shared apiNotifyMsgs list, which both adapters wrap. Only one adapter is attached,
 * chosen by type. When a response arrives, the refresh layout's current state decides whether to
 * clear the list and which animation to finish.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.MsgNotifyDetailAdapter;
import com.example.fanyu.adapters.MsgNotifyOrderAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiMsgNotifyDetailWrapper;
import com.example.fanyu.bean.api.ApiNotifyMsgDetail;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MsgNotifyDetailListActivity extends BaseActivity {

    /**
     * This list is shared by both adapters, so adding to it and notifying both keeps whichever
     * adapter is attached up to date.
     */
    List<ApiNotifyMsgDetail> apiNotifyMsgs = new ArrayList<>();

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;

    private MsgNotifyDetailAdapter msgNotifyDetailAdapter;
    private MsgNotifyOrderAdapter msgNotifyOrderAdapter;

    /**
     * The key becomes the screen title, and values becomes the msgtype sent to the server and the
     * choice of adapter.
     */
    public static void actionStart(Context context, String key, String values) {
        Intent intent = new Intent(context, MsgNotifyDetailListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", key);
        bundle.putString("INTENT_KEY_VALUES1", values);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // initView shows title and initRcyView reads type, so both must be set before those
        // methods run.
        title = bundle.getString("INTENT_KEY");
        type = bundle.getString("INTENT_KEY_VALUES1");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(title);
        initRcyView();
    }

    @Override
    protected void start() {
        // autoRefresh fires the refresh listener set in initRcyView, which loads page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * The page number is 1-based and is sent with every request. Load-more raises it before
     * asking, and a failed or empty load-more lowers it again.
     */
    int page = 1;
    String title;

    String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_notify_detail_list;
    }

    void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        rcyMain.setLayoutManager(layoutManager);
        msgNotifyDetailAdapter = new MsgNotifyDetailAdapter(apiNotifyMsgs, activity);
        msgNotifyOrderAdapter = new MsgNotifyOrderAdapter(apiNotifyMsgs, activity);
        // Only the string "3" selects the order adapter. Null or any other value uses the detail
        // adapter.
        if (type != null && type.equals("3")) {
            rcyMain.setAdapter(msgNotifyOrderAdapter);
        } else {
            rcyMain.setAdapter(msgNotifyDetailAdapter);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getMsg();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getMsg();
            }
        });
    }

    void getMsg() {
        showLoadingDialog();
        // For example, type "3" on page 2 gives the query "?msgtype=3&page=2" after the host and
        // path.
        String url = Constants.API_HOST + Constants.GET_SYSY_MSG + "?msgtype=" + type + "&page=" + page;

        Api.getApi().get(url, activity, new RequestHandler<ApiMsgNotifyDetailWrapper>(ApiMsgNotifyDetailWrapper.class) {
            @Override
            public void onSuccess(ApiMsgNotifyDetailWrapper apiMsgNotifyDetailWrapper) {

                // The view binding nulls refreshLayout in unbind(), so a response that arrives
                // after that is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // The list is cleared only when a refresh is running, so page 1 replaces the old
                // items and load-more pages are appended.
                if (refreshLayout.isRefreshing()) {
                    apiNotifyMsgs.clear();
                    refreshLayout.finishRefresh();

                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // An empty page is asked for again by the next load-more.
                    if (!ListUtils.isNotEmpty(apiMsgNotifyDetailWrapper.data)) {
                        // For example, if page 3 comes back empty, page drops back to 2 and the
                        // next load-more asks for 3 again.
                        page--;
                    }
                }
                if (ListUtils.isNotEmpty(apiMsgNotifyDetailWrapper.data)) {
                    apiNotifyMsgs.addAll(apiMsgNotifyDetailWrapper.data);
                }

                // Both adapters are notified because they share the list. Only the attached one
                // redraws.
                msgNotifyDetailAdapter.notifyDataSetChanged();
                msgNotifyOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String response) {
                super.onFailed(code, msg, response);
                if (refreshLayout == null) {
                    return;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();

                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    // A failed load-more rolls the page back. A failed refresh keeps the current
                    // list unchanged.
                    page--;
                }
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
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }
}
