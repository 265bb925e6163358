/*
 * Sets a new password using a verification code that arrives through the launching intent.
 * actionStart stores the code under "INTENT_KEY" and getBundleExtras reads it back. submit checks
 * the two password fields and then posts a reset request with the code and the current user's
 * mobile. Both outcomes open ResultStatuActivity, but this screen closes only on success.
 */
package com.example.fanyu.activitys.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.ResultStatuActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiLogin;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;

public class SetNewPwdActivity extends BaseActivity {

    /**
     * The verification code is the only extra this screen reads, so callers must supply it here.
     */
    public static void actionStart(Context mActivity, String code) {
        Intent intent = new Intent(mActivity, SetNewPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_KEY", code);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    String code;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null if the launcher did not put this key.
        code = extras.getString("INTENT_KEY");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
    }

    @Override
    protected void start() {

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * Reached through the listeners that SetNewPwdActivity_ViewBinding attaches to iv_left and
     * rtv_summit.
     */
    @OnClick({R.id.iv_left, R.id.rtv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_summit:
                submit();
                break;

        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. No request is sent until
     * both fields are filled and equal.
     */
    void submit() {
        if (TextUtils.isEmpty(etNewPwd.getText())) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etSurePwd.getText())) {
            showToast("请确认密码");
            return;
        }
        // The comparison uses the untrimmed text, while the value posted below is trimmed. For
        // example, "abc " typed in both fields matches here and is sent as "abc".
        if (!etSurePwd.getText().toString().equals(etNewPwd.getText().toString())) {
            showToast("新密码和确认密码输入不一致");
            return;
        }
        showLoadingDialog();
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("way", "1");
        // Global.user must be set before this screen submits, because its mobile identifies the
        // account.
        map.put("mobile", Global.user.getMobile());
        map.put("code", code);
        map.put("type", "2");
        map.put("password", etNewPwd.getText().toString().trim());
        Api.getApi().post(Constants.API_HOST + Constants.RESET_PWD_BY_CODE, activity, map, new RequestHandler<ApiLogin>(ApiLogin.class) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ApiLogin login) {
                // Status 1 with the success message, then this screen closes.
                ResultStatuActivity.actionStart(activity, Constants.VerifyResultStatuType.UPDATE_PWD,"密码修改成功，请重新登录", 1);
                finish();
            }
            @Override
            public void onFailed(int code, String msg, String data) {
                // On failure this screen stays open, and the result page shows the server's msg
                // with status 0.
                super.onFailed(code, msg, data);
                ResultStatuActivity.actionStart(activity, Constants.VerifyResultStatuType.UPDATE_PWD,msg, 0);
            }

            @Override
            public void onCompleted() {
                // Closes the dialog that showLoadingDialog opened before the request.
                dismissProgressDialog();
            }
        });
    }
}
