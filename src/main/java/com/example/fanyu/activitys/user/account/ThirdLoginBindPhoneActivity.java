/*
 * Binds a phone number to an account that signed in through a third-party login. The launcher
 * passes a login type and a JSON string, which getBundleExtras parses into a ThirdLoginBean. The
 * user requests a code through the base class's getCode and enters it. submit then posts the
 * phone, the code and the third-party profile together. On success it replaces Global.user, posts
 * a THIRD_LOGIN event and closes. Nothing here changes process from 2, so the new-phone layout is
 * the one shown.
 */
package com.example.fanyu.activitys.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.ThirdLoginBean;
import com.example.fanyu.bean.api.ApiLogin;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.ruffian.library.widget.RTextView;

public class ThirdLoginBindPhoneActivity extends BaseActivity {

    /**
     * loginType ends up in the type field, but the request uses the parsed bean's own type.
     */
    public static void actionStart(Context mActivity, int loginType, String data) {
        Intent intent = new Intent(mActivity, ThirdLoginBindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("INTENT_KEY", loginType);
        bundle.putString("INTENT_KEY_VALUES1", data);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    int type;
    ThirdLoginBean thirdLoginBean;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.ll_new_phone)
    LinearLayout llNewPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    RTextView tvSubmit;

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
        type = extras.getInt("INTENT_KEY");
        String data = extras.getString("INTENT_KEY_VALUES1");
        // submit checks for a null bean before it builds the request.
        thirdLoginBean = JsonUtils.getParser().fromJson(data, ThirdLoginBean.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setProcess();
    }

    @Override
    protected void start() {

    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    /**
     * 当前在修改手机号 ，目前是第几步
     */
    int process = 2;

    /**
     * Step 1 shows the current phone and hides the new-phone row. Any other value clears the code
     * field and shows the new-phone row instead.
     */
    void setProcess() {
        // Global.user must be non-null here, even though this line is hidden in step 2.
        tvCurrentPhone.setText("当前手机号：" + Global.user.getMobile());
        if (process == 1) {
            tvTitle.setText("验证绑定手机");
            tvSubmit.setText("完成");
            tvCurrentPhone.setVisibility(View.VISIBLE);
            llNewPhone.setVisibility(View.GONE);
        } else {
            etCode.setText("");
            tvTitle.setText("绑定手机");
            tvSubmit.setText("提交");
            tvCurrentPhone.setVisibility(View.GONE);
            llNewPhone.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_code, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_code:
                String phone = etNewPhone.getText().toString();
                // The phone is passed untrimmed here, while submit trims it before posting.
                getCode(phone, (TextView) view,Constants.CODE_TYPE.BIND_PHONE,false);
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    void submit() {
        // A new phone is demanded only in step 2, but the code is demanded in every step.
        if (process == 2 && TextUtils.isEmpty(etNewPhone.getText())) {
            showToast("请输入新手机号");
            return;
        }

        if (TextUtils.isEmpty(etCode.getText())) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog();
        // A missing bean closes the dialog again and returns without a toast, so nothing tells the
        // user why no request went out.
        if(thirdLoginBean == null){
            dismissProgressDialog();
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // The JPush registration ID for this device is sent as client_id.
        map.put("client_id", JPushInterface.getRegistrationID(activity));
        map.put("mobile", etNewPhone.getText().toString().trim());
        map.put("code", etCode.getText().toString().trim());
        map.put("bind_type", "" + thirdLoginBean.type);
        // The same unionId is sent under all three provider keys. Within the request, only
        // bind_type distinguishes the provider.
        map.put("qq_unionid", thirdLoginBean.unionId);
        map.put("wb_unionid", thirdLoginBean.unionId);
        map.put("wx_unionid", thirdLoginBean.unionId);
        map.put("nickName", thirdLoginBean.nickName);
        // "男" maps to "1" and any other text, including empty, maps to "2". A null gender throws
        // here.
        map.put("gender", thirdLoginBean.gender.equals("男") ? "1" : "2");
        map.put("avatarUrl", thirdLoginBean.avatarUrl);
        Api.getApi().post(Constants.API_HOST + Constants.THIRD_BIND_PHONE,activity, map, new RequestHandler<ApiLogin>(ApiLogin.class) {
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(ApiLogin login) {
                // The returned user info replaces the global user before the event is posted, so
                // any receiver of the event sees the new user.
                Global.user = login.userinfo;
                postEvent(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.THIRD_LOGIN));
                finish();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // Only the base handling runs, and the screen stays open so the user can retry.
                super.onFailed(code, msg, data);
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

}
