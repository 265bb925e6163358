/*
 * Reads type, message and status from the launching intent, and start then picks the icon, the
 * visible button and its label from them. The failure button only closes the screen. The success
 * button wipes the stored session except the login phone and restarts at LoginActivity as a fresh
 * task.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.ruffian.library.widget.RTextView;

/**
 * Shows a success or failure result with a message. A success is launched into a cleared task, so
 * it has no back history; a failure leaves the form beneath it.
 */
public class ResultStatuActivity extends BaseActivity {
    /**
     * Compared with Constants.VerifyResultStatuType.UPDATE_PWD in start to choose the success
     * button's label.
     */
    int type;
    /**
     * Shown as-is in tvStatus.
     */
    String msg;
    int status;//0是不成功
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rtv_success)
    RTextView rtvSuccess;
    @BindView(R.id.rtv_false)
    RTextView rtvFalse;

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * Extras go under INTENT_KEY, INTENT_KEY_VALUES1 and INTENT_KEY_VALUES2, which getBundleExtras
     * reads back under the same keys.
     */
    public static void actionStart(Context context, int type, String msg, int status) {
        Intent intent = new Intent(context, ResultStatuActivity.class);
        // A success clears the current task, so this screen is left as the only activity.
        if (status != 0)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY", type);
        bundle.putString("INTENT_KEY_VALUES1", msg);
        bundle.putInt("INTENT_KEY_VALUES2", status);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so a launch without a status is shown as a
        // failure.
        type = extras.getInt("INTENT_KEY");
        msg = extras.getString("INTENT_KEY_VALUES1");
        status = extras.getInt("INTENT_KEY_VALUES2");
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("");
    }

    @Override
    protected void start() {
        // Any nonzero status counts as success: status 1 or 2 both show the success icon and hide
        // the failure button, so exactly one button is visible.
        if (status == 0){
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_result_fail));
            rtvFalse.setVisibility(View.VISIBLE);
            rtvSuccess.setVisibility(View.GONE);
        }else{
            ivStatus.setImageDrawable(getKDrawable(R.drawable.icon_result_success));
            rtvFalse.setVisibility(View.GONE);
            rtvSuccess.setVisibility(View.VISIBLE);
        }
        tvStatus.setText(msg);
        // type 1001: the user goes on to log in
        if (type == Constants.VerifyResultStatuType.UPDATE_PWD){
            rtvSuccess.setText("立即登录");
        }else{
            rtvSuccess.setText("成功");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_result_statu;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @OnClick({R.id.iv_left, R.id.rtv_success, R.id.rtv_false})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_false:
                finish();
                break;
            case R.id.rtv_success:
                clearSp();
                finish();
                // NEW_TASK with CLEAR_TASK leaves LoginActivity as the only activity, so back
                // cannot return to a screen that relied on the wiped session.
                startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }
    void clearSp(){
        // The saved login phone is read before the clear and written back after, so it is the only
        // earlier preference kept, beside whatever editFirstLogin writes. The in-memory user is
        // replaced with an empty User, and that empty user is saved too.
        String loginPhone = SharePreferenceUtils.getSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE);
        SharePreferenceUtils.clearSharePreference(activity);
        SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, loginPhone);
        SharePreferenceUtils.editFirstLogin(activity);
        Global.user = new User();
        SharePreferenceUtils.editUser(activity);
        finish();
    }

    /**
     * After a success onDestroy also runs clearSp, so leaving this screen by any route wipes the
     * stored session.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (status != 0)
            clearSp();
    }
}
