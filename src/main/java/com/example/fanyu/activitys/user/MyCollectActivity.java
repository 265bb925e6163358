/*
 * Lists the user's collected items in three tabs, with type 2 for rl_article, 3 for rl_video and 1
 * for rl_good, and pages through them with pull-to-refresh and load-more. The right title button
 * switches a manage mode that shows a bottom bar. There, items can be chosen one by one or all at
 * once. After a confirmation dialog, the chosen items' aids are posted to cancel them. Selection
 * is kept in each ApiCollect.choosed flag, while num and allChoosed track the count and the
 * select-all state. A COLLECT event from the event bus, or a successful cancellation, reloads the
 * current tab from page 1.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.CollectAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiCollect;
import com.example.fanyu.bean.api.ApiCollectStatu;
import com.example.fanyu.bean.api.ApiCollectWrapper;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity {

    List<ApiCollect> apiCollects = new ArrayList<>();


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_article)
    RelativeLayout rlArticle;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_good)
    RelativeLayout rlGood;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    private CollectAdapter collectAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This runs on the main thread and reloads the list only for the COLLECT code. Events arrive
     * because isEventBusRegisterHere returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {

        if (event.code == BaseEvent.EVENT_BUS_CODE.COLLECT) {
            refreshLayout.autoRefresh();
        }
    }

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.iv_choose_all)
    ImageView ivChooseAll;

    /**
     * num counts the chosen items. chooseAll and noChoose set it outright, while choose and
     * cancleChooseAll step it by one.
     */
    public int num = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的收藏");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        tvRight.setTextColor(getKColor(R.color.colorTextPrimaryFirst));
        // Manage mode can be switched only while the list holds items. Otherwise a toast is shown
        // instead.
        tvRight.setOnClickListener(view -> {
            if (apiCollects.size() > 0) {
                changeManage();

            } else {
                showToast("没有收藏可以管理");
            }

        });
        initRcyView();
    }

    @Override
    protected void start() {
        onChangeType();
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_collect;
    }

    boolean isManage;

    @OnClick({R.id.iv_left, R.id.rl_article, R.id.rl_good, R.id.rl_video, R.id.tv_count, R.id.iv_choose_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;


            // Pressing the count only opens the confirmation dialog. The removal itself happens in
            // cancelCollect().
            case R.id.tv_count:
                showCancelCollectDialog();
                break;
            case R.id.iv_choose_all:
                // allChoosed decides whether this press selects every item or clears them all.
                if (allChoosed) noChoose(); else chooseAll();
                break;
            case R.id.rl_article:
                type = 2;
                onChangeType();

                break;
            case R.id.rl_good:
                type = 1;
                onChangeType();

                break;
            case R.id.rl_video:
                type = 3;
                onChangeType();

                break;
        }
    }

    /**
     * The current tab type, starting at 2, is sent as the type query when loading and as the type
     * parameter when cancelling.
     */
    int type = 2;

    void changeManage() {
        // The selection is cleared first, so entering or leaving manage mode always starts with
        // nothing chosen.
        noChoose();
        if (!isManage) {
            isManage = true;
            tvRight.setText("完成");
            tvRight.setTextColor(getKColor(R.color.colorOringe_fa5));
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
            isManage = false;
            tvRight.setText("管理");
            tvRight.setTextColor(getKColor(R.color.colorTextPrimaryFirst));
        }
        // The adapter reads manage to decide how rows are drawn, so it is updated and redrawn
        // after the flag changes.
        collectAdapter.manage = isManage;
        collectAdapter.notifyDataSetChanged();
    }

    boolean allChoosed = false;

    private void chooseAll() {
        allChoosed = true;
        num = apiCollects.size();
        ivChooseAll.setSelected(true);
        for (ApiCollect apiCollect : apiCollects) {
            apiCollect.choosed = true;
        }
        collectAdapter.notifyDataSetChanged();
    }

    private void noChoose() {
        allChoosed = false;
        num = 0;
        ivChooseAll.setSelected(false);
        for (ApiCollect apiCollect : apiCollects) {
            apiCollect.choosed = false;
        }
        collectAdapter.notifyDataSetChanged();
    }

    /**
     * This lowers the count and turns off the select-all icon. It does not change any item's
     * choosed flag.
     */
    public void cancleChooseAll() {
        num--;
        allChoosed = false;
        ivChooseAll.setSelected(false);;

    }

    /**
     * For example, with 3 items and 2 already chosen, choosing the third makes num 3, which equals
     * the size, so select-all turns on.
     */
    public void choose() {
        num++;
        if (num == apiCollects.size()) {
            allChoosed = true;
            ivChooseAll.setSelected(true);
        }
    }

    void onChangeType() {
        // Exactly one tab is highlighted for types 2, 3 and 1. Any other value leaves the
        // highlights as they were but still reloads.
        if (type == 2) {
            rlArticle.setSelected(true);
            rlVideo.setSelected(false);
            rlGood.setSelected(false);
        } else if (type == 3) {
            rlArticle.setSelected(false);
            rlVideo.setSelected(true);
            rlGood.setSelected(false);
        } else if (type == 1) {
            rlArticle.setSelected(false);
            rlVideo.setSelected(false);
            rlGood.setSelected(true);
        }
        // autoRefresh fires onRefresh, which sets page to 1 and calls getMainData for the new
        // type.
        refreshLayout.autoRefresh();

    }

    int page = 1;

    void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);

        rcyMain.setLayoutManager(layoutManager);
        collectAdapter = new CollectAdapter(apiCollects, activity);
        rcyMain.setAdapter(collectAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getMainData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getMainData();
            }
        });
    }


    void getMainData() {
        showLoadingDialog();
        // For example, page 1 on the article tab gives "?page=1&type=2" after the host and path.
        String url = Constants.API_HOST + Constants.MY_COLLECT + "?page=" + page + "&type=" + type;

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", page + "");
        params.put("type", type + "");

        Api.getApi().get(url, activity, new RequestHandler<ApiCollectWrapper>(ApiCollectWrapper.class) {
            @Override
            public void onSuccess(ApiCollectWrapper apiCollectWrapper) {

                if (refreshLayout == null) {
                    return;
                }
                // A refresh clears the list and resets the selection, so num and the select-all
                // icon no longer count items that are gone.
                if (refreshLayout.isRefreshing()) {
                    apiCollects.clear();
                    noChoose();
                    refreshLayout.finishRefresh();

                }
                // An empty load-more page keeps the raised page number. Only a failure below
                // lowers it.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                if (ListUtils.isNotEmpty(apiCollectWrapper.data)) {
                    apiCollects.addAll(apiCollectWrapper.data);
                }

                collectAdapter.notifyDataSetChanged();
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
                    // A failed load-more lowers the page again, so the next attempt asks for the
                    // same page.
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
     * Reloads page 1 of the current tab through the refresh listener.
     */
    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Builds a comma-separated aid string from the chosen items in list order, such as "5,9" when
     * two items are chosen. With nothing chosen, it closes the loading dialog, shows a toast and
     * sends no request.
     */
    public void cancelCollect() {
        showLoadingDialog();
        String aid = "";

        for (ApiCollect apiCollect : apiCollects) {
            if (apiCollect.choosed) {
                if (TextUtils.isEmpty(aid)) {
                    aid = aid + apiCollect.getAid();
                } else {
                    aid = aid + "," + apiCollect.getAid();
                }
            }
        }
        if (TextUtils.isEmpty(aid)) {
            dismissProgressDialog();
            showToast("请选择要删除的收藏");
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aid", aid);
        params.put("type", type + "");
        // The aids and the current tab type are posted together. On success, refresh() reloads
        // page 1, which also clears the selection.
        Api.getApi().post(Constants.API_HOST + Constants.CALCLE_COLLECT, activity, params, new RequestHandler<ApiCollectStatu>(ApiCollectStatu.class) {
            @Override
            public void onSuccess(ApiCollectStatu apiCollectStatu) {

                showToast("取消收藏成功");

                refresh();

            }

            @Override
            public void onFailed(int code, String msg, String response) {
                super.onFailed(code, msg, response);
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
     * The field holds the most recent dialog so its own buttons can close it.
     */
    PromptDialog cancelCollectDialog;

    /**
     * A new dialog is built for each request; confirming runs cancelCollect() and then closes it.
     */
    public void showCancelCollectDialog() {
        cancelCollectDialog = new PromptDialog(activity, R.string.tip, "您确定要取消收藏吗？ ", R.string.sure, R.string.cancle);
        cancelCollectDialog.setClickListener(new PromptDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                cancelCollect();

                cancelCollectDialog.cancel();
            }

            @Override
            public void doCancel() {
                cancelCollectDialog.cancel();
            }
        });
        cancelCollectDialog.show();
    }

    /**
     * Returns true, unlike the message list screen.
     */
    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    /**
     * Returns true so that onEventBusCome receives COLLECT events.
     */
    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }
}
