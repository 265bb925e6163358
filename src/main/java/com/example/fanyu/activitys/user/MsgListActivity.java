/*
 * Lists the user's system notification messages in a vertical list. getMsg() fetches them and, on
 * success, replaces the whole contents of apiNotifyMsgs, the list the adapter was built on, then
 * refreshes the adapter. It is called from start() and again from every onResume(), so returning
 * to this screen reloads the list.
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
import com.example.fanyu.adapters.MsgNotifyListAdapter;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiNotifyMsg;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.ListUtils;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity {
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MsgListActivity.class);
        // Always attaches an empty bundle, so this route passes no extras.
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcy_main)
    RecyclerView rcyMain;
    List<ApiNotifyMsg> apiNotifyMsgs = new ArrayList<>();
    private MsgNotifyListAdapter msgNotifyListAdapter;

    @Override
    protected void getBundleExtras(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的消息");
        initRcyView();
    }

    @Override
    protected void start() {
        getMsg();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_list;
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

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMsg();
    }

    void initRcyView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcyMain.setLayoutManager(layoutManager);
        // The adapter reads apiNotifyMsgs directly, so the list must be changed in place.
        msgNotifyListAdapter = new MsgNotifyListAdapter(apiNotifyMsgs, activity);
        rcyMain.setAdapter(msgNotifyListAdapter);
    }

    void getMsg() {
        showLoadingDialog();
        Api.getApi().get(Constants.API_HOST + Constants.GET_MY_SYSY_MSG, activity, new RequestHandler<JsonArray>(JsonArray.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JsonArray data) {
                // Clearing before adding stops repeated loads from stacking duplicates; a
                // successful empty response empties the list.
                apiNotifyMsgs.clear();
                if (ListUtils.isNotEmpty(data)) {
                    apiNotifyMsgs.addAll(JsonUtils.getParser().jsonToArrayList(data, ApiNotifyMsg[].class));
                }
                msgNotifyListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String message, String totastMessage) {
                // On failure the previously loaded messages stay on screen.
                super.onFailed(code, message, totastMessage);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
