/*
 * Shows one notification message in detail. actionStart passes the message id through the intent
 * extras, getBundleExtras reads it back under the same key, and start posts it to the
 * message-detail endpoint. A successful response fills the title, time and content views, and the
 * back button only closes the screen.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiNotifyDetailDetail;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.ruffian.library.widget.RTextView;

public class NotifyMsgDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_time)
    RTextView tvTime;
    @BindView(R.id.tv_content)
    RTextView tvContent;

    /**
     * Message id from the launching intent. It is null if the extra was absent, and it is sent in
     * the request as is.
     */
    String id;

    public static void actionStart(Context ctx, String id) {
        Intent in = new Intent(ctx, NotifyMsgDetailActivity.class);
        Bundle args = new Bundle();
        // This key must match the one read in getBundleExtras.
        args.putString("INTENT_KEY_VALUES1", id);
        in.putExtras(args);
        ctx.startActivity(in);
    }

    @Override
    protected void getBundleExtras(Bundle args) {
        id = args.getString("INTENT_KEY_VALUES1");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notify_msg_detail;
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
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("消息详情");
    }

    @Override
    protected void start() {
        getMsg();
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    void getMsg(){
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        Api.getApi().post(Constants.API_HOST + Constants.GET_SYSY_MSG_DETAIL, activity, params, new RequestHandler<ApiNotifyDetailDetail>(ApiNotifyDetailDetail.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiNotifyDetailDetail data) {
                // A null body leaves the views unchanged.
                if (null != data) {
                    tvVideoTitle.setText(data.title);
                    tvTime.setText(data.create_time);
                    tvContent.setText(data.content);
                }
            }

            // Failure handling is left to RequestHandler's default, and the views are not updated.
            @Override
            public void onFailed(int code, String msg, String errorMsg) {
                super.onFailed(code, msg, errorMsg);
            }
        });
    }
}
