/*
 * Runs the sign-up screen: the user picks phone or email, requests a code, enters a password
 * twice, ticks an agreement box and submits. The type field (0 phone, 1 email) selects the visible
 * row, the address sent to getCode, and both the endpoint and the parameter name that registe
 * uses. selectedProtocal is toggled by a listener set in start and gates submission, while the
 * agreement sentence holds two tappable spans that open ProtocalActivity. A successful post closes
 * the screen so the user can log in from the previous one.
 */
package com.example.fanyu.activitys.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.fanyu.Constants;
import com.example.fanyu.R;
import com.example.fanyu.activitys.user.ProtocalActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.bean.api.ApiLogin;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.RequestHandler;
import com.ruffian.library.widget.RTextView;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.rtv_phone_registe)
    RTextView rtvPhoneRegiste;
    @BindView(R.id.rtv_email_registe)
    RTextView rtvEmailRegiste;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rtv_code)
    RTextView rtvCode;
    @BindView(R.id.iv_eye1)
    ImageView ivEye1;
    @BindView(R.id.iv_eye2)
    ImageView ivEye2;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_protocal)
    ImageView ivProtocal;
    @BindView(R.id.tv_protocal)
    TextView tvProtocal;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Toolbar divider, hidden in initView so the register screen shows no line under the title.
     */
    @BindView(R.id.v_toolbar_divider)
    View vDivider;
    /**
     * Agreement tick state. It is false at start, so submit shows a toast until ivProtocal has
     * been tapped once.
     */
    boolean selectedProtocal;
    /**
     * 0 selects phone and any other value selects email, in changeType, the code request and
     * registe alike.
     */
    int type = 0;
    int pwdType1 = 0;
    int pwdType2 = 0;

    /**
     * Non-null extras are copied onto the intent; getBundleExtras is empty, so they are not read.
     */
    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is cleared rather than set, and changeType applies the default phone mode
        // before the agreement text is built.
        tvTitle.setText("");
        vDivider.setVisibility(View.GONE);
        changeType();
        initProtocal();
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return false;
    }

    @Override
    protected boolean useLoadingProcess() {
        return false;
    }

    /**
     * Builds the agreement line with two ClickableSpans over fixed character offsets. Counting
     * from 0, the 《 at 7 through the 》 at 12 lie in [7, 13), which is the privacy-policy title;
     * the second 《 at 14 through the 》 at 19 lie in [14, 20), and the 和 at 13 stays plain. If the
     * sentence changes, these offsets must move with it.
     */
    void initProtocal() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我已阅读并同意《隐私政策》和《用户协议》");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each span opens ProtocalActivity with its own number; the two spans differ only
                // in that number and in their range.
                ProtocalActivity.actionStart(activity, 23);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));  //设置文字颜色
                ds.setUnderlineText(false);  //不显示下划线
            }
        };
        // End offsets are exclusive, so 13 stops just after the closing bracket of the first
        // title.
        spannableString.setSpan(privacySpan, 7, 13, 0);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ProtocalActivity.actionStart(activity, 15);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));  //设置文字颜色
                ds.setUnderlineText(false);  //不显示下划线
            }
        };
        spannableString.setSpan(agreementSpan, 14, 20, 0);
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        tvProtocal.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void start() {
        // The agreement box is toggled here instead of through onClick. The flag and the icon's
        // selected state always change together, so the icon shows what will be checked at submit.
        ivProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedProtocal) {
                    selectedProtocal = false;
                    ivProtocal.setSelected(false);
                } else {
                    selectedProtocal = true;
                    ivProtocal.setSelected(true);
                }
            }
        });
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * tv_protocal is listed but has no case below, so the switch ignores it; the spans handle taps
     * on the linked titles.
     */
    @OnClick({R.id.iv_eye1, R.id.rtv_code, R.id.rtv_email_registe, R.id.rtv_phone_registe, R.id.iv_eye2, R.id.tv_protocal, R.id.iv_left, R.id.rtv_summit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_summit:
                // Submission is refused with a toast until the agreement box is ticked; only then
                // does registe run its own field checks.
                if (selectedProtocal) {
                    registe();
                } else
                    showToast("请同意用户协议");
                break;
            case R.id.rtv_code:
                // The raw field text and an email flag go to getCode with the REGISTE code type;
                // the address is not checked for emptiness here.
                if (type == 0) {
                    getCode(etPhone.getText().toString(), (TextView) view, Constants.CODE_TYPE.REGISTE, false);
                } else {
                    getCode(etEmail.getText().toString(), (TextView) view, Constants.CODE_TYPE.REGISTE, true);
                }
                break;
            case R.id.iv_eye1:
                if (pwdType1 == 0) {
                    ivEye1.setSelected(true);
                    pwdType1 = 1;
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivEye1.setSelected(false);
                    pwdType1 = 0;
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Resetting the transformation method re-sets the text and can move the cursor, so
                // the cursor is put back at the end of the input.
                CharSequence text = etPwd.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
            case R.id.iv_eye2:
                if (pwdType2 == 0) {
                    pwdType2 = 1;
                    ivEye2.setSelected(true);
                    etPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdType2 = 0;
                    ivEye2.setSelected(false);
                    etPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                CharSequence text2 = etPwdAgain.getText();
                if (text2 instanceof Spannable) {
                    Spannable spanText = (Spannable) text2;
                    Selection.setSelection(spanText, text2.length());
                }
                break;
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
     * Hides the keyboard first, then validates in order: address for the current type, password,
     * confirmation, and equality of the trimmed values. The first failure stops with a toast.
     */
    public void registe() {
        KeyboardUtils.hideSoftInput(activity);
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
        String url;
        // The channel decides both the endpoint and the key: phone posts mobile to REGISTE_PHONE,
        // and email posts user_email to REGISTE_EMAIL. code, type 1 and password are sent either
        // way, all trimmed.
        if (type == 0) {
            params.put("mobile", etPhone.getText().toString().trim());
            url = Constants.API_HOST + Constants.REGISTE_PHONE;
        } else {
            params.put("user_email", etEmail.getText().toString().trim());
            url = Constants.API_HOST + Constants.REGISTE_EMAIL;
        }
        params.put("code", etCode.getText().toString().trim());
        params.put("type", "1");
        params.put("password", etPwd.getText().toString().trim());
        // The response is parsed into ApiLogin but not used; on success the screen shows a toast
        // and finishes.
        Api.getApi().post(url, activity, params, new RequestHandler<ApiLogin>(ApiLogin.class) {
            @Override
            public void onSuccess(ApiLogin data) {
                showToast("注册成功,请登录！");
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String rawResult) {
                super.onFailed(errorCode, errorMsg, rawResult);
            }

            // dismissProgressDialog runs from onCompleted, not from the success or failure
            // callbacks.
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
