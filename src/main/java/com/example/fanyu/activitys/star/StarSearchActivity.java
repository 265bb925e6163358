/*
 * Lets the user search stars by keyword and shows the results in a list with pull-to-refresh and
 * load-more. Pressing the keyboard's search action hides the keyboard and starts a refresh. The
 * refresh and load-more listeners set or advance the shared page counter and call getMainData. Its
 * callback either replaces or extends the shared data list that the adapter reads.
 * showUnfollowDialog is public for outside callers and, after the user confirms, hands the chosen
 * star to the adapter's follow method.
 */
package com.example.fanyu.activitys.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.MyFollowAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiStar;
import com.example.fanyu.bean.api.ApiStarWrapper;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.example.fanyu.view.PromptDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
明星搜索页
*/
public class StarSearchActivity extends BaseActivity {


    /**
     * Filled from the layout by StarSearchActivity_ViewBinding and set back to null by its unbind,
     * which is why the response callbacks check refreshLayout for null.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Built over data; getMainData changes data in place and then calls notifyDataSetChanged, so
     * the list object is never replaced.
     */
    private MyFollowAdapter myFollowAdapter;
    /**
     * Created on the first showUnfollowDialog call and reused on later calls.
     */
    PromptDialog unfollowDialog;
    /**
     * Page index sent to the server, starting at 1. A refresh resets it to 1, and a load-more
     * raises it before the request. A failed load-more lowers it again, so the next attempt asks
     * for the same page: at page 2, a load-more asks for 3, fails, and goes back to 2.
     */
    int page = 1;
    /**
     * Cleared only when a refresh response arrives, so the old results stay visible while a new
     * search is in flight.
     */
    List<ApiStar> data = new ArrayList<>();

    /**
     * The Bundle is empty, which matches getBundleExtras reading nothing.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StarSearchActivity.class);

        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_star_search;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("请选择关注明星");

        initRcyView();

        // Only the IME search action is consumed; returning false for any other action leaves it
        // to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(activity);
                    // autoRefresh goes through the refresh listener, so each new search starts at
                    // page 1 and clears the old results when the response arrives.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void start() {

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    /**
     * Sets up the list and both swipe listeners. It must run before any autoRefresh, because the
     * listeners are what send the request.
     */
    void initRcyView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(layoutManager);
        myFollowAdapter = new MyFollowAdapter(data, activity);
        rcyMain.setAdapter(myFollowAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMainData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getMainData();
            }
        });

    }

    /**
     * Re-runs the current keyword from page 1 through the refresh listener.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Posts the current page and the trimmed keyword; an empty box sends an empty keyword. The
     * callback decides between replacing and appending by asking the layout which gesture is
     * active.
     */
    void getMainData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        params.put("keywords", etSearch.getText().toString().trim());
        Api.getApi().post(Constants.API_HOST + Constants.SEARCH_STAR, activity, params, new RequestHandler<ApiStarWrapper>(ApiStarWrapper.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiStarWrapper result) {
                // unbind nulls the views, so a response that arrives after teardown is dropped.
                if (refreshLayout == null) {
                    return;
                }
                // A refresh replaces the list, while a load-more appends to it. With 10 items
                // shown and 5 returned, a refresh ends with 5 and a load-more ends with 15.
                if (refreshLayout.isRefreshing()) {
                    data.clear();
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // An empty page adds nothing, but a refresh has already cleared the list above, so
                // a search with no hits shows an empty list.
                if (ListUtils.isNotEmpty(result.data)) {
                    data.addAll(result.data);
                }
                myFollowAdapter.notifyDataSetChanged();
            }

            // After the base handling, the active gesture is ended so its spinner stops. Only
            // load-more rolls the page back, because a refresh has already set it to 1.
            @Override
            public void onFailed(int errCode, String errMsg, String result) {
                super.onFailed(errCode, errMsg, result);
                if (refreshLayout == null) {
                    return;
                }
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
                // Hides BaseActivity's progress dialog once the request ends.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Asks for confirmation before the adapter's follow toggle unfollows a followed star. The dialog
     * is built on the first call; every call points its confirm at the star tapped.
     */
    public void showUnfollowDialog(ApiStar apiRankStar) {
        // Built once so that repeated taps share one dialog.
        if (unfollowDialog == null) {
            unfollowDialog = new PromptDialog(activity, R.string.tip, "确认关注当前明星吗？ ", R.string.sure, R.string.cancle);
        }
        // The listener is replaced on every call, so confirm acts on the star passed in this time,
        // not on one from an earlier tap.
        unfollowDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Hands the star to the adapter, then closes the dialog.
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
