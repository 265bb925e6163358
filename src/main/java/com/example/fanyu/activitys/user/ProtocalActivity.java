/*
 * Shows an agreement text fetched from the server by category. actionStart puts the category into
 * the extras, getBundleExtras reads it into type, initView picks the title from it, and start
 * posts it as category_id to the column endpoint. The returned HTML content is rendered in the
 * WebView.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiColumn;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;

public class ProtocalActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_protocal)
    WebView webView;

    /**
     * Category id from the intent. getInt yields 0 when the extra is missing, which gives the user
     * agreement title.
     */
    int type;

    public static void actionStart(Context ctx,int type){
        Intent in = new Intent(ctx,ProtocalActivity.class);
        Bundle args = new Bundle();
        // The same key must be used in getBundleExtras.
        args.putInt("INTENT_KEY",type);
        in.putExtras(args);
        ctx.startActivity(in);
    }

    @Override
    protected void getBundleExtras(Bundle args) {
        type = args.getInt("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocal;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // category 23 is the privacy policy, anything else the user agreement
        if (type == 23){
            tvTitle.setText("隐私政策");
        }else {
            tvTitle.setText("用户协议");
        }
    }

    @Override
    protected void start() {
        getContent();
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    void getContent(){
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Sent as its decimal text, so 23 becomes "23".
        params.put("category_id", type+"");
        Api.getApi().post(Constants.API_HOST + Constants.GET_COLUMN, activity, params, new RequestHandler<ApiColumn>(ApiColumn.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ApiColumn data) {
                // A null response leaves the WebView as it was.
                if (null == data) {
                    return;
                }
                // Loaded as text with its charset, so a '#' or '%' in the HTML stays as written.
                webView.loadDataWithBaseURL(null, data.content, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, String msg, String errorMsg) {
                // Failure is handled by RequestHandler's default, and nothing is loaded into the
                // WebView.
                super.onFailed(code, msg, errorMsg);
            }
        });
    }
}
