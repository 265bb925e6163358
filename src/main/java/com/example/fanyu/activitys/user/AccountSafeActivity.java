/*
 * Runs the account and security screen: start shows the current phone and email from Global.user,
 * and onClick routes every button. The code buttons pass the entered address to the inherited
 * getCode. The change and bind buttons pass the trimmed value and code to update, which checks
 * them and posts them. On success, update changes Global.user, calls editUser, posts an event and
 * redraws the two rows. The two password buttons only open other screens.
 */
package com.example.fanyu.activitys.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.account.UpdatePwdActivity;
import com.example.fanyu.activitys.user.account.UpdatePwdByPhoneActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.SharePreferenceUtils;

/**
 * Account security: shows the phone and email, changes the phone and binds an email (each with a
 * code sent to the new one), and leads to the two ways of changing the password.
 */
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.tv_phone_code)
    TextView tvPhoneCode;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_email_code)
    EditText etEmailCode;
    @BindView(R.id.tv_email_code)
    TextView tvEmailCode;

    /**
     * extras may be null, and getBundleExtras reads none.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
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
        return R.layout.activity_account_safe;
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
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("账号与安全");
    }

    @Override
    protected void start() {
        showAccount();
    }

    void showAccount() {
        // An empty or null value shows "未绑定" instead of a blank row.
        tvPhone.setText(TextUtils.isEmpty(Global.user.getMobile()) ? "未绑定" : Global.user.getMobile());
        tvEmail.setText(TextUtils.isEmpty(Global.user.user_email) ? "未绑定" : Global.user.user_email);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_phone_code:
                // The entered phone goes to getCode together with the tapped button and the phone
                // code type.
                getCode(etNewPhone.getText().toString(), tvPhoneCode, Constants.CODE_TYPE.UPDATE_PHONE, false);
                break;
            case R.id.tv_change_phone:
                // Trimmed, so a value of only spaces counts as empty in update.
                String mobile = etNewPhone.getText().toString().trim();
                update(Constants.UPDATE_PHONE, "mobile", mobile, etPhoneCode.getText().toString().trim(), BaseEvent.EVENT_BUS_CODE.UPDATE_USER);
                break;
            case R.id.tv_email_code:
                // Same call for the email, with its own field and button and the flag true.
                getCode(etEmail.getText().toString(), tvEmailCode, Constants.CODE_TYPE.BIND_PHONE, true);
                break;
            case R.id.tv_bind_email:
                String email = etEmail.getText().toString().trim();
                update(Constants.UPDATE_EMAIL, "user_email", email, etEmailCode.getText().toString().trim(), BaseEvent.EVENT_BUS_CODE.UPDATE_EMAIL);
                break;
            case R.id.tv_pwd_by_old:
                UpdatePwdActivity.actionStart(activity, null);
                break;
            case R.id.tv_pwd_by_code:
                UpdatePwdByPhoneActivity.actionStart(activity, null);
                break;
        }
    }

    /**
     * Sends the new phone or email with its code; on success the stored user takes it and event
     * (1 for the phone, 12 for the email) tells the other screens.
     */
    void update(String path, String key, String value, String code, int event) {
        // Both checks run before any request. An empty value gives a prompt chosen by key, an
        // empty code gives the code prompt, and nothing is sent.
        if (TextUtils.isEmpty(value)) {
            showToast(key.equals("mobile") ? "请输入新手机号" : "请输入邮箱");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Shown here and dismissed in onCompleted.
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(key, value);
        params.put("code", code);
        Api.getApi().post(Constants.API_HOST + path, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                // key decides which user fields change; the phone is written to both mobile and
                // _mobile.
                if (key.equals("mobile")) {
                    Global.user.mobile = value;
                    Global.user._mobile = value;
                } else {
                    Global.user.user_email = value;
                }
                // Global.user is changed and editUser called before the event is posted, so any
                // handler of the event already finds the new value in Global.user.
                SharePreferenceUtils.editUser(activity);
                postEvent(new BaseEvent<>(event));
                showToast("修改成功");
                // Redraws the phone and email rows from Global.user.
                showAccount();
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
