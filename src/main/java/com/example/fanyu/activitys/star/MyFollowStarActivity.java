/*
 * Shows the stars the user follows as a paged list, with pull-to-refresh and load-more. start
 * calls autoRefresh, which fires the refresh listener set in initRcyView; that listener resets
 * page to 1, while load-more moves page forward, and both call getMainData. getMainData posts the
 * page number to the follow endpoint. On success it changes the one data list it shares with
 * MyFollowAdapter and then notifies the adapter. showUnfollowDialog asks for confirmation before
 * it hands a star to the adapter's follow method.
 */
package com.example.fanyu.activitys.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.MyFollowAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiStarWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.view.FollowDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowStarActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter gets this exact list when it is built, so getMainData always changes it in place
     * (clear, addAll) and never assigns a new list, which the adapter would not see.
     */
    List<ApiStar> data = new ArrayList<>();
    /**
     * The page number is sent with each request, counting from 1. Refresh sets it to 1, load-more
     * adds 1 before requesting, and a failed load-more takes 1 back off, e.g. 2 → 3 → fail → 2.
     */
    int page = 1;
    private MyFollowAdapter myFollowAdapter;

    /**
     * A null bundle is allowed; the activity then starts with no extras.
     */
    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyFollowStarActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        tvTitle.setText("我的关注");
        initRcyView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_follow_star;
    }

    @Override
    protected void start() {
        // The first load goes through the refresh listener, so it takes the same page-reset and
        // clear path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }


    @OnClick(R.id.iv_left)
    public void onClick() {//返回按钮
        finish();
    }

    void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(layoutManager);

        myFollowAdapter = new MyFollowAdapter(data, activity);
        rcyMain.setAdapter(myFollowAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reset must happen before the request so that the first page is fetched and
                // onSuccess, seeing isRefreshing, clears the old rows.
                page = 1;
                getMainData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onFailed lowers it
                // so the next load-more asks for the same page again.
                page += 1;
                getMainData();
            }
        });
    }

    /**
     * Reloads from page 1 through the same listener as a pull, so old rows are replaced, not
     * appended.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    void getMainData() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page", page + "");
        Api.getApi().post(Constants.API_HOST + Constants.GET_MY_FOLLOW, activity, map, new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiStarWrapper result) {
                // The view fields become null once the bindings are cleared, e.g. after the
                // activity closes, so a late response returns here without touching the list or
                // the views.
                if (refreshLayout == null) {
                    return;
                }
                // Rows are cleared only for a refresh. A load-more response is appended, so page
                // 2's rows follow page 1's.
                if (refreshLayout.isRefreshing()) {
                    data.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }

                // If a page comes back empty or null, the list is left as it was but the adapter
                // is still notified, and the loading state above has already ended.
                if (ListUtils.isNotEmpty(result.data)) {
                    data.addAll(result.data);
                }
                myFollowAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int code, String msg, String detailMsg) {
                super.onFailed(code, msg, detailMsg);
                if (refreshLayout == null) {
                    return;
                }
                // A failure clears nothing, so rows already shown stay on screen.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Holds the dialog built by the latest showUnfollowDialog call, so that its button listener
     * can close it. Each call replaces it.
     */
    FollowDialog unfollowDialog;

    /**
     * Confirm passes the star to myFollowAdapter.follow and closes the dialog. Cancel only closes
     * it.
     */
    public void showUnfollowDialog(final ApiStar apiRankStar) {
        unfollowDialog = new FollowDialog(activity, R.string.tip,
                "您要取消对" + apiRankStar.getUser_name() + "的关注吗？ ", R.string.sure, R.string.cancle);
        unfollowDialog.setClickListener(new FollowDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                myFollowAdapter.follow(apiRankStar);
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
