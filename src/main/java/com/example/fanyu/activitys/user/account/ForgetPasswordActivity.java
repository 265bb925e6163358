/*
 * Runs the password-reset screen: the user picks phone or email, requests a verification code for
 * that address, enters a new password twice and submits. The type field (0 phone, 1 email) is the
 * shared switch: it decides which input row changeType shows, which address getCode receives and
 * which way value reset posts. Each of the two eye toggles keeps its own 0/1 flag, so the two
 * password fields can be revealed independently. reset validates the input locally, then posts to
 * the reset endpoint and closes the screen on success.
 */
package com.example.fanyu.activitys.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.ruffian.library.widget.RTextView;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rtv_code)
    RTextView rtvCode;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.rtv_phone_registe)
    RTextView rtvPhoneRegiste;
    @BindView(R.id.rtv_email_registe)
    RTextView rtvEmailRegiste;
    /**
     * Selected channel: 0 means phone, and every branch below treats any other value as email.
     */
    int type = 0;
    /**
     * Visibility flags for etPwd and etPwdAgain: 0 means masked and 1 means plain text, so
     * starting at 0 makes the first tap reveal the text.
     */
    int pwdType1 = 0;
    int pwdType2 = 0;

    /**
     * Extras are copied onto the intent only when non-null; getBundleExtras below is empty, so
     * nothing passed here is read by this screen.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // changeType runs once here so the form starts in phone mode, matching the initial type of
        // 0.
        tvTitle.setText("忘记密码");
        changeType();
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
    protected void start() {

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @OnClick({R.id.iv_eye1, R.id.rtv_code, R.id.rtv_email_registe, R.id.rtv_phone_registe, R.id.iv_eye2, R.id.iv_left, R.id.rtv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_summit:
                reset();
                break;
            // getCode gets the untrimmed text of whichever field is active and a flag that is true
            // only for email; the tapped code button is passed along as a TextView.
            case R.id.rtv_code:
                if (type == 0) {
                    getCode(etPhone.getText().toString(), (TextView) view, Constants.CODE_TYPE.FORGET_PWD, false);
                } else {
                    getCode(etEmail.getText().toString(), (TextView) view, Constants.CODE_TYPE.FORGET_PWD, true);
                }
                break;
            case R.id.iv_eye1:
                if (pwdType1 == 0) {
                    pwdType1 = 1;
                    ivEye1.setSelected(true);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdType1 = 0;
                    ivEye1.setSelected(false);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method re-sets the displayed text, which can move
                // the cursor, so this puts it back after the last character. The instanceof check
                // only guards the cast.
                CharSequence text = etPwd.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable)text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.iv_eye2:
                if (pwdType2 == 0) {
                    pwdType2 = 1;
                    ivEye2.setSelected(true);
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivEye2.setSelected(false);
                    pwdType2 = 0;
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Same cursor restore, for the confirmation field.
                CharSequence text2 = etPwdAgain.getText();
                if (text2 instanceof Spannable) {
                    Spannable spanText = (Spannable)text2;
                    Selection.setSelection(spanText, text2.length());
                }
                break;
            // Switching channel does not clear the other field; reset reads only the field that
            // matches the new type.
            case R.id.rtv_phone_registe:
                type = 0;
                changeType();
                break;
            case R.id.rtv_email_registe:
                type = 1;
                changeType();
                break;
        }
    }

    void changeType() {
        if (type == 0) {
            llEmail.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            rtvEmailRegiste.setSelected(false);
            rtvPhoneRegiste.setSelected(true);
        } else {
            llEmail.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            rtvEmailRegiste.setSelected(true);
            rtvPhoneRegiste.setSelected(false);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: address for the
     * current channel, password, confirmation, then equality. All comparisons use trimmed text, so
     * "abc " and "abc" match and a password of only spaces counts as empty.
     */
    public void reset() {
        if (type == 0) {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                showToast("请正确填写手机号码");
                return;
            }
        } else {
            if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
                showToast("请正确填写邮箱");
                return;
            }
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            showToast("请正确填写密码");
            return;
        }
        if (TextUtils.isEmpty(etPwdAgain.getText().toString().trim())) {
            showToast("请正确填写确认密码");
            return;
        }
        if (!etPwdAgain.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
            showToast("两次填写密码不一致");
            return;
        }
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Both channels put the address under the same mobile key; way is 1 for phone and 2 for
        // email, and type is always 2 for this request.
        if (type == 0) {
            params.put("way", "1");
            params.put("mobile", etPhone.getText().toString().trim());
        } else {
            params.put("way", "2");
            params.put("mobile", etEmail.getText().toString().trim());
        }
        params.put("code", etCode.getText().toString().trim());
        params.put("type", "2");
        params.put("password", etPwd.getText().toString().trim());
        // The response body is parsed as a plain Object and not used; success only shows a toast
        // and finishes, returning the user to the previous screen.
        Api.getApi().post(Constants.API_HOST + Constants.RESET_PWD_BY_CODE, activity, params, new RequestHandler<Object>(Object.class) {
            @Override
            public void onSuccess(Object data) {
                showToast("密码重置成功,请登录！");
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String rawResult) {
                super.onFailed(errorCode, errorMsg, rawResult);
            }

            // dismissProgressDialog is called from onCompleted rather than from onSuccess or
            // onFailed, so it is not repeated in each branch.
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
