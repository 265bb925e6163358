/*
 * Shows a titled About page with the app's name and version, and closes on the back button.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;

/**
 * About us: the app's logo, name and version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * extras may be null, and then the intent carries none.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, AboutActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("关于我们");
        // Name and version come from the installed package through AppUtils; version 1.2 shows as
        // "版本 1.2".
        tvName.setText(AppUtils.getAppName());
        tvVersion.setText("版本 " + AppUtils.getAppVersionName());
    }

    @Override
    protected void start() {
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
