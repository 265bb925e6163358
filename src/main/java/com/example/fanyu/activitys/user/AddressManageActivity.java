/*
 * Lists the user's addresses and refills the list from the server. start() triggers a
 * pull-to-refresh, and its listener calls getAddress. getAddress clears the shared data list and
 * refills it from the JSON array response. The adapter holds that same list, so every reload
 * changes it in place and then notifies the adapter. The screen also listens on EventBus and
 * reloads when an address changes elsewhere. The add button opens AddressAddActivity in add mode.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.adapters.AddressAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.ApiAddress;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The delivery addresses. Mode 0 manages them (default, edit, delete, add); mode 1 picks one for
 * an order: AddressAdapter posts event 4 with the tapped address and closes the screen.
 */
public class AddressManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * 0 means manage and 1 means pick, as described above. It defaults to 0 when the extra is
     * missing, and it is passed unchanged to the adapter.
     */
    int mode;
    /**
     * The adapter is given this exact list instance. Reloads must clear and refill it, not replace
     * it, or the adapter would keep showing the old list.
     */
    List<ApiAddress> data = new ArrayList<>();
    AddressAdapter addressAdapter;

    public static void actionStart(Context context, int mode) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        Bundle b = new Bundle();
        b.putInt("INTENT_KEY", mode);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mode = extras.getInt("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        // Must stay true, or onEventBusCome will never receive ADDRESS_EDIT and the list will not
        // refresh after edits.
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(mode == 0 ? "地址管理" : "选择收货地址");
        rcyMain.setLayoutManager(new LinearLayoutManager(activity));
        addressAdapter = new AddressAdapter(data, activity, mode);
        rcyMain.setAdapter(addressAdapter);
        // The whole list comes back in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        // The lambda parameter hides the field of the same name. getAddress uses the field.
        refreshLayout.setOnRefreshListener(refreshLayout -> getAddress());
    }

    @Override
    protected void start() {
        // autoRefresh fires the refresh listener set in initView, so the first load goes through
        // getAddress with the refresh header shown.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent event) {
        // An address was added, edited, deleted or made the default.
        if (event.code == BaseEvent.EVENT_BUS_CODE.ADDRESS_EDIT) {
            // This is a MAIN-thread subscriber, so the reload starts on the UI thread.
            getAddress();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_add:
                // Type 0 puts AddressAddActivity in add mode, so the empty JSON is never parsed.
                AddressAddActivity.actionStart(activity, 0, "");
                break;
        }
    }

    void getAddress() {
        Api.getApi().get(Constants.API_HOST + Constants.GET_ADDRESS_LIST, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JsonArray result) {
                // refreshLayout becomes null once the bindings are cleared by unbind. The check
                // skips updating a screen whose views are gone.
                if (refreshLayout == null) {
                    return;
                }
                // Clearing and refilling the list, instead of assigning a new one, keeps the
                // instance the adapter holds. An empty array leaves the list empty.
                data.clear();
                data.addAll(JsonUtils.getParser().jsonToArrayList(result, ApiAddress[].class));
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                // The same guard as in onSuccess: the refresh header is stopped only while the
                // views are still bound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
