/*
 * Shows the user's orders, filtered by the chosen status tab and the search text, and fetched from
 * the order endpoint one page at a time. A pull-to-refresh sets page to 1 and replaces the list
 * when the reply arrives, while load-more advances page and appends. The search action, the
 * event-bus messages and both refresh methods all go through refreshLayout.autoRefresh, so each
 * reload runs the same listener and then getMainData. After each successful reply, a one-second
 * timer rewrites every order's cancel_format from its cancel_time and redraws the list.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.example.fanyu.adapters.OrderAdapter;
import com.example.fanyu.adapters.OrdertypeTypeAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiOrder;
import com.example.fanyu.bean.api.ApiOrderWrapper;
import com.example.fanyu.bean.api.OrderType;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.DateUtils;
import com.example.fanyu.utills.ListUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list screen. The tabs along the top pick the order status, the list below pages through
 * orders, and a one-second timer counts down to each order's cancel_time.
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_top)
    RecyclerView rcyTop;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * The tab adapter and the list adapter are built once in initRcyView, and each keeps the list
     * it is given.
     */
    private OrdertypeTypeAdapter ordertypeTypeAdapter;
    private OrderAdapter orderAdapter;

    /**
     * Both lists are changed in place and then announced with notifyDataSetChanged, so they must
     * never be reassigned, or the adapters would keep showing the old lists.
     */
    List<OrderType> orderTypes = new ArrayList<>();
    List<ApiOrder> apiOrders = new ArrayList<>();

    /**
     * The bundle is empty, and getBundleExtras reads nothing from it.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A payment or a cancellation changes an order's status, so both reload the list from page 1
     * through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        switch (event.code) {
            case BaseEvent.EVENT_BUS_CODE.PAY_SUCCESS:
                refreshLayout.autoRefresh();
                break;
            case BaseEvent.EVENT_BUS_CODE.ORDER_CANCLE:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的订单");
        initRcyView();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // search_name is read from etSearch when the request is built, so this reload uses
                // the text just typed; other editor actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    KeyboardUtils.hideSoftInput(activity);
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void start() {
        // initTopData calls notifyDataSetChanged on ordertypeTypeAdapter, so initRcyView must
        // already have created it; curPos starts at 0, so the first load asks for the "all" tab.
        initTopData();
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_left})
    public void onClick() {
        finish();
    }

    /**
     * Index into orderTypes that getMainData uses to pick the type tag, so it must stay within 0
     * to 5.
     */
    int curPos;

    /**
     * Stores the tab index before reloading, so the refresh listener fetches page 1 of that
     * status.
     */
    public void refresh(int curPos) {
        this.curPos = curPos;
        refreshLayout.autoRefresh();
    }

    public void refresh() {
        refreshLayout.autoRefresh();
    }


    void initRcyView() {
        //top
        LinearLayoutManager linearLayoutManagerTop = new LinearLayoutManager(activity);
        linearLayoutManagerTop.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyTop.setLayoutManager(linearLayoutManagerTop);
        ordertypeTypeAdapter = new OrdertypeTypeAdapter(orderTypes, activity);
        rcyTop.setAdapter(ordertypeTypeAdapter);

        //main
        LinearLayoutManager linearLayoutManagerMain = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(linearLayoutManagerMain);
        orderAdapter = new OrderAdapter(apiOrders, activity);
        rcyMain.setAdapter(orderAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, and load-more increments page before
                // requesting; onFailed decrements it again if load-more fails.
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
     * Appends the six fixed tabs, whose second argument is sent as the type parameter, so a second
     * call would show every tab twice.
     */
    void initTopData() {
        orderTypes.add(new OrderType("全部", "all"));
        orderTypes.add(new OrderType("待付款", "unpay"));
        orderTypes.add(new OrderType("待发货", "unship"));
        orderTypes.add(new OrderType("待收货", "unreceive"));
        orderTypes.add(new OrderType("已完成", "finish"));
        orderTypes.add(new OrderType("已取消", "cancel"));
        ordertypeTypeAdapter.notifyDataSetChanged();
    }

    /**
     * page is 1-based; pageTotal is the page size sent as list_rows, and a reply shorter than it
     * ends paging.
     */
    int page = 1;
    int pageTotal = 15;


    void getMainData() {
        ArrayMap<String, String> params = new ArrayMap<>();
        String url = Constants.API_HOST + Constants.MY_ORDER;
        // orderTypes must already be filled, or get(curPos) throws.
        params.put("type", orderTypes.get(curPos).tag);
        params.put("page", "" + page);
        params.put("list_rows", "" + pageTotal);
        params.put("order_type", "3");
        params.put("search_name", etSearch.getText().toString());

        Api.getApi().post(url, activity, params
                , new RequestHandler<ApiOrderWrapper>(ApiOrderWrapper.class) {
                    @Override
                    public void onSuccess(ApiOrderWrapper wrapper) {
                        // unbind sets refreshLayout to null, so a reply that arrives after the
                        // screen is torn down returns early.
                        if (refreshLayout == null)
                            return;
                        // The list is cleared only when the reply belongs to a refresh, so old
                        // rows stay visible while it loads, and load-more replies are appended.
                        if (refreshLayout.isRefreshing()) {
                            apiOrders.clear();
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isLoading())
                            refreshLayout.finishLoadMore();
                        // With 15 rows per page, a reply of 9 rows turns off any further
                        // load-more.
                        if (wrapper.list.size() < pageTotal) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        if (ListUtils.isNotEmpty(wrapper.list)) {
                            apiOrders.addAll(wrapper.list);
                        } else
                            refreshLayout.finishRefreshWithNoMoreData();
                        orderAdapter.notifyDataSetChanged();
                        // Each successful load restarts the countdown, so it covers the rows just
                        // added.
                        timeTask();
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(int errcode, String message, String errmsg) {
                        super.onFailed(errcode, message, errmsg);
                        if (refreshLayout == null)
                            return;
                        if (refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        // Only a failed load-more moves page back, so the next pull requests the
                        // same page again; a failed refresh keeps the old rows and leaves page at
                        // 1.
                        if (refreshLayout.isLoading()) {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after success and after failure alike.
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * At most one Timer is alive, and it ticks every period milliseconds.
     */
    Timer timer;
    long period = 1000L;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the ticks that would keep posting updates to a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /***
     * 定时任务，定时器
     */

    // 启动定时任务
    void timeTask() {
        // Only one countdown may run at a time. Otherwise each page load would add another
        // timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A daemon timer thread does not keep the process alive. The task runs on that thread, so
        // it posts its work to the UI thread, where apiOrders and the adapter are touched.
        timer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run:cancel_time= 开始执行");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 倒计时 时间戳
                         */
                        for (ApiOrder apiOrder : apiOrders) {
                            // cancel_time must hold a decimal number of seconds, or parseLong
                            // throws. It stays the server's deadline; the time left to it is read
                            // from the clock.
                            long cancelTime = Long.parseLong(apiOrder.cancel_time);
                            // Seconds times 1000 gives milliseconds; with cancel_time 1000120 and
                            // a clock of 1000000000000 ms, generateTime receives 120000 ms.
                            apiOrder.cancel_format = DateUtils.generateTime(cancelTime * 1000 - System.currentTimeMillis());
                        }
                        orderAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // A first run time of now makes the first tick happen at once, then every second after it.
        timer.schedule(timerTask, new Date(), period);
    }
}
