/*
 * Shows a rules page loaded from the column endpoint. start calls getContent, which shows the
 * loading dialog and posts a fixed category. On success it puts the returned name in the title and
 * renders the returned HTML content in the WebView. onCompleted then hides the dialog.
 */
package com.example.fanyu.activitys.star;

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

public class RankRuleActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_protocal)
    WebView webView;

    /**
     * Attaches an empty bundle; getBundleExtras reads nothing from it.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RankRuleActivity.class);
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(final Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rank_rule;
    }

    @Override
    protected void start() {
        getContent();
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
        return false;
    }


    @OnClick(R.id.iv_left)
    public void onClick() {//返回按钮
        finish();
    }

    void getContent() {
        showLoadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        // The category is fixed here; no extra or argument changes which column is loaded.
        map.put("category_id", "26");
        Api.getApi().post(Constants.API_HOST + Constants.GET_COLUMN, activity, map, new RequestHandler<ApiColumn>(ApiColumn.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiColumn result) {
                // With a null result, the title and the WebView keep whatever the layout gave
                // them.
                if (result == null) {
                    return;
                }
                tvTitle.setText(result.name);

                // Loaded as text with its charset, so a '#' or '%' in the HTML stays as written.
                webView.loadDataWithBaseURL(null, result.content, "text/html", "utf-8", null);
            }

            @Override
            public void onFailed(int code, String msg, String detailMsg) {
                // A failure only goes to the base handler, so the page stays blank.
                super.onFailed(code, msg, detailMsg);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();

            }
        });
    }
}
