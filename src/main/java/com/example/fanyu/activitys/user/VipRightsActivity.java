/*
 * Receives a page title through the start intent, then on start posts a column request and renders
 * the returned HTML in a WebView. getBundleExtras stores the title, and initView puts it in the
 * title bar.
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

/**
 * Shows the VIP rights column (category 27) in a WebView under a title passed by the caller.
 */
public class VipRightsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_protocal)
    WebView webView;

    /**
     * Set in getBundleExtras from the INTENT_KEY extra; it stays null if that extra is absent.
     */
    String title;


    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(title);

    }

    @Override
    protected void start() {
        getContent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_protocal;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("INTENT_KEY");
    }

    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, VipRightsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    void getContent() {
        // Paired with dismissProgressDialog in onCompleted.
        showLoadingDialog();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The column id is sent as a string form parameter.
        arrayMap.put("category_id", "27");
        Api.getApi().post(Constants.API_HOST + Constants.GET_COLUMN, activity, arrayMap, new RequestHandler<ApiColumn>(ApiColumn.class) {
            @Override
            public void onSuccess(ApiColumn apiColumn) {
                // A null body leaves the WebView blank; the dialog is still closed in onCompleted.
                if (apiColumn == null) {
                    return;
                }
                // With a null base URL, relative links in the HTML have nothing to resolve
                // against; the content is decoded as UTF-8 HTML.
                webView.loadDataWithBaseURL(null, apiColumn.content, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, String msg, String requestUrl) {
                super.onFailed(code, msg, requestUrl);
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

    @Override
    public boolean changeStatusBar() {
        return true;
    }
}
