/*
 * Shows the shipping-tracking screen for one order, whose serial number arrives in the launch
 * intent. Pull-to-refresh resets page to 1 and load-more increments it; both call getDetail, which
 * posts the order number to the express-detail endpoint. On success the response is stored in
 * apiExpress and initViewData fills the header (order number, carrier name, tracking number) and
 * the record list. The record list object is shared with the adapter, so it is changed in place
 * and never replaced. start() calls autoRefresh, so the first load also goes through the refresh
 * listener.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.ExpressAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiExpress;
import com.example.fanyu.bean.api.ApiExpressRecord;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ExpressAdapter expressAdapter;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;

    ApiExpress apiExpress;

    String orderSn;
    /**
     * Passed by reference to ExpressAdapter in initRcyView; initViewData clears and appends to
     * this same list, so reassigning it would detach the adapter from the data.
     */
    List<ApiExpressRecord> apiExpressRecords = new ArrayList<>();
    /**
     * Only decides, in initViewData, whether earlier records are dropped (page 1) or kept;
     * getDetail does not send it with the request.
     */
    int page = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Read under the same key actionStart writes; if the activity is opened without it,
        // orderSn is null.
        orderSn = extras.getString("INTENT_KEY");
    }

    public static void actionStart(Context context, String sn) {
        Intent intent = new Intent(context, ExpressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", sn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("物流信息");
        initRcyView();
    }

    @Override
    protected void start() {
        // autoRefresh invokes the OnRefreshListener set in initRcyView, so the first request runs
        // with page reset to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_express;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @OnClick({R.id.iv_left, R.id.tv_express_no_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_express_no_copy:
                // Copies whatever the tracking-number view currently shows, which is the layout's
                // initial text until a request has succeeded.
                ClipboardUtils.copyText(tvExpressNo.getText().toString());
                showToast("已复制单号");
                break;
        }
    }

    void initRcyView() {
        rcyMain.setLayoutManager(new LinearLayoutManager(activity));
        expressAdapter = new ExpressAdapter(apiExpressRecords, activity);
        rcyMain.setAdapter(expressAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getDetail();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDetail();
            }
        });
    }

    void initViewData() {
        // A null response leaves the header and list exactly as they were.
        if (apiExpress == null) return;
        tvOrderSn.setText(apiExpress.order_sn);
        tvExpressCompany.setText(apiExpress.name);
        tvExpressNo.setText(apiExpress.express_no);

        // a refresh reloads the whole record list
        if (page == 1) {
            apiExpressRecords.clear();
        }
        // On load-more the new records go after the existing ones; for example, 5 records on page
        // 1 plus 3 more give 8 rows.
        apiExpressRecords.addAll(apiExpress.list);
        expressAdapter.notifyDataSetChanged();
    }

    void getDetail() {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("order_sn", orderSn);
        Api.getApi().post(Constants.API_HOST + Constants.EXPRESS_DETAIL, activity, params, new RequestHandler<ApiExpress>(ApiExpress.class) {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiExpress data) {
                refreshLayout.finishRefresh();
                // Every success marks the footer as having no more data.
                refreshLayout.finishLoadMoreWithNoMoreData();
                ExpressActivity.this.apiExpress = data;
                initViewData();
            }

            @Override
            public void onFailed(int code, String msg, String desc) {
                // Both indicators are stopped because the failed call may have come from either a
                // refresh or a load-more.
                super.onFailed(code, msg, desc);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onCompleted() {
                // Closes the dialog opened at the start of getDetail, for success and failure
                // alike.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }


    @Override
    protected boolean useLoadingProcess() {
        return false;
    }
}
