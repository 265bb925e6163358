/*
 * Lets a signed-in user change their password by typing the old password, a new one and the new
 * one again. The entries are checked in the page, then posted with their surrounding spaces
 * removed. A result page opens either way: on success it gets the message that the password was
 * changed and a flag of 1, and this page closes. On failure it gets the server message and a flag
 * of 0, and this page stays open behind it.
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
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.ResultStatuActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;

public class UpdatePwdActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");
    }

    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void start() {

    }


    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }


    /**
     * The back arrow closes the page, and the submit button runs the checks and the request in
     * submit.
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

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;

    /**
     * The checks run in order and stop at the first that fails, so only one toast shows at a time.
     */
    void submit() {
        if (TextUtils.isEmpty(etOldPwd.getText())) {
            showToast("请输入旧密码");
            return;
        }
        if (TextUtils.isEmpty(etNewPwd.getText())) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(etSurePwd.getText())) {
            showToast("请确认密码");
            return;
        }
        // Both values are trimmed before they are compared, so "abc " and "abc" count as a match.
        if (!etSurePwd.getText().toString().trim().equals(etNewPwd.getText().toString().trim())) {
            showToast("新密码和确认密码输入不一致");
            return;
        }


        // The loading dialog is shown only after every check has passed, so a rejected entry never
        // leaves a dialog on screen.
        showLoadingDialog();
        ArrayMap<String, String> maps = new ArrayMap<>();
        // The old password is sent under security_code, the new one under password_code and the
        // confirmation under password.
        maps.put("security_code", etOldPwd.getText().toString().trim());
        maps.put("password_code", etNewPwd.getText().toString().trim());
        maps.put("password", etSurePwd.getText().toString().trim());

        Api.getApi().post(Constants.API_HOST + Constants.RESET_PWD_BY_OLD_PWD, activity, maps, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object result) {
                ResultStatuActivity.actionStart(activity, Constants.VerifyResultStatuType.UPDATE_PWD, "密码修改成功，请重新登录", 1);
                // The page is finished after the result page is started, so going back from the
                // result page skips this form.
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String message, String source) {
                // The base handler's failure behaviour still runs before the result page opens
                // with the server's message.
                super.onFailed(code, message, source);
                ResultStatuActivity.actionStart(activity, Constants.VerifyResultStatuType.UPDATE_PWD, message, 0);
            }

            @Override
            public void onCompleted() {
                // Hides the dialog once the handler reports that the request has completed.
                dismissProgressDialog();
            }

        });
    }


}
