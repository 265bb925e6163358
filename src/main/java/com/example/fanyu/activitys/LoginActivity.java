/*
 * Signs a user in either by phone and password or through a QQ, WeChat or Weibo authorization,
 * then loads the full profile and opens the next screen. Each successful login request stores its
 * userinfo in Global.user and calls getUserInfoByToken. That method registers the push ID, fetches
 * the profile, keeps the earlier token and saves the user before skipNext chooses the follow
 * screen or the main screen. Both login paths first require the agreement toggle to be on. A
 * social login that fails with error code -999 asks the user to bind a phone or continue without
 * one through loginNomobile.
 */
package com.example.fanyu.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.MainActivity;
import com.example.fanyu.R;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.user.ProtocalActivity;
import com.example.fanyu.activitys.user.account.ForgetPasswordActivity;
import com.example.fanyu.activitys.user.account.RegisterActivity;
import com.example.fanyu.activitys.user.account.ThirdLoginBindPhoneActivity;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.ThirdLoginBean;
import com.example.fanyu.bean.api.ApiLogin;
import com.example.fanyu.bean.api.User;
import com.example.fanyu.http.Api;
import com.example.fanyu.http.JsonUtils;
import com.example.fanyu.http.RequestHandler;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.example.fanyu.view.PromptDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Field views are filled in by LoginActivity_ViewBinding before start runs. Global.user is the
 * state shared across the login steps.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_protocal)
    ImageView ivProtocal;
    @BindView(R.id.tv_protocal)
    TextView tvProtocal;

    /**
     * Mirrors the selected state of ivProtocal and starts false, so the user must tap the toggle
     * before loginPwd or loginThird will send anything.
     */
    boolean selectedProtocal;

    /**
     * Created on the first showVBindDialog call and reused after that.
     */
    PromptDialog nobindPhoneDialog;
    /**
     * Passed as the first argument to ThirdLoginBindPhoneActivity.actionStart. This class sets it
     * only here, to -1, while the chosen platform travels inside the serialized ThirdLoginBean.
     */
    int type = -1;

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null bundle starts the screen with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BaseEvent e) {
        // Only THIRD_LOGIN reloads the profile, and any other code is ignored. ThreadMode.MAIN
        // lets the follow-up request and the dialogs run on the UI thread.
        switch (e.code) {
            case BaseEvent.EVENT_BUS_CODE.THIRD_LOGIN:
                getUserInfoByToken();
                break;
        }
    }

    @Override
    protected void start() {
        // Prefills the phone that the login success handlers saved.
        etPhone.setText(SharePreferenceUtils.getSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initProtocal();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean useLoadingProcess() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean changeStatusBar() {
        return true;
    }

    @Override
    protected boolean isEventBusRegisterHere() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the social SDK so that a pending platform authorization can finish
        // and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_login_qq, R.id.tv_login_wechat, R.id.tv_login_sina, R.id.tv_login,
            R.id.tv_reset_pwd, R.id.tv_register, R.id.tv_protocal, R.id.iv_protocal})
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips the flag and the view's selected state together so the two never disagree.
            case R.id.iv_protocal:
                if (selectedProtocal) {
                    selectedProtocal = false;
                    ivProtocal.setSelected(false);
                } else {
                    selectedProtocal = true;
                    ivProtocal.setSelected(true);
                }
                break;
            // Taps here do nothing, because the links inside the text are handled by their spans.
            case R.id.tv_protocal:
                break;
            case R.id.tv_login:
                loginPwd();
                break;
            case R.id.tv_reset_pwd:
                ForgetPasswordActivity.actionStart(activity, null);
                break;
            case R.id.tv_register:
                RegisterActivity.actionStart(activity, null);
                break;
            // Each third-party button maps to one SHARE_MEDIA platform, and authListener turns
            // that platform into a numeric type.
            case R.id.tv_login_qq:
                loginThird(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_login_wechat:
                loginThird(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_login_sina:
                loginThird(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Builds the agreement sentence with two clickable ranges, coloured colorAccent and not
     * underlined.
     */
    void initProtocal() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("我已阅读并同意《隐私政策》和《用户协议》");
        // The range 7 to 13 is end-exclusive, so it covers characters 7 through 12, the first
        // bracketed title, and opens ProtocalActivity with 23.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocalActivity.actionStart(activity, 23);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 7, 13, 0);
        // The range 14 to 20 covers characters 14 through 19, the second bracketed title, and
        // opens ProtocalActivity with 15.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ProtocalActivity.actionStart(activity, 15);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));//前景色
                ds.setUnderlineText(false);//去除超链接的下划线
            }
        }, 14, 20, 0);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(sp, TextView.BufferType.SPANNABLE);

    }

    /**
     * The checks run in order: agreement, then phone, then password. The first one that fails
     * shows a toast and returns before any request. Fields are trimmed, so a phone made only of
     * spaces counts as empty.
     */
    public void loginPwd() {

        if (!selectedProtocal) {
            showToast("请同意用户协议");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast("请正确填写手机号码");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            showToast("请正确填写密码");
            return;
        }
        // The loading dialog is closed in onCompleted whatever the outcome.
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", etPhone.getText().toString().trim());
        params.put("password", etPwd.getText().toString().trim());
        Api.getApi().post(Constants.API_HOST + Constants.LOGIN, activity, params, new RequestHandler<ApiLogin>(ApiLogin.class) {

            @Override
            public void onSuccess(ApiLogin data) {
                // Saves the untrimmed phone text for start to prefill. Global.user must be set
                // before getUserInfoByToken, which reads its token.
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, etPhone.getText().toString());
                Global.user = data.userinfo;
                getUserInfoByToken();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo, String rawData) {
                super.onFailed(errorCode, errorInfo, rawData);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requires Global.user to hold a token. The fetched profile receives that token before it
     * replaces Global.user. setClientId is sent in parallel, and its onCompleted closes the
     * loading dialog shown here, because this request's onCompleted does nothing.
     */
    void getUserInfoByToken() {
        setClientId();
        showLoadingDialog();
        Api.getApi().post(Constants.API_HOST + Constants.GET_USER_INFO, activity, new RequestHandler<User>(User.class) {

            @Override
            public void onSuccess(User data) {
                data.setUser_token(Global.user.getUser_token());
                Global.user = data;
                // Runs only after Global.user has been replaced, so the stored user includes the
                // copied token.
                SharePreferenceUtils.editUser(activity);
                skipNext();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo, String rawData) {
                super.onFailed(errorCode, errorInfo, rawData);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    void skipNext() {
        // An is_follow value of 0 opens FollowStarActivity with 0, and any other value opens the
        // main screen.
        if (Global.user.getIs_follow() == 0) {//未关注明星
            FollowStarActivity.actionStart(activity, 0);
        } else {//跳到首页
            MainActivity.actionStart(activity, null);
        }
        // Finishes the activity so the user cannot go back to the login screen.
        finish();
    }

    /**
     * Turns a finished authorization into loginSocial. WeChat maps to type 1 and uses the
     * "unionid" key, QQ maps to 2 and Sina to 3, and both of those use "uid".
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                loginSocial(1, data.get("unionid"), data.get("name"), data.get("gender"), data.get("iconurl"));
            } else if (SHARE_MEDIA.QQ == platform) {
                loginSocial(2, data.get("uid"), data.get("name"), data.get("gender"), data.get("iconurl"));
            } else if (SHARE_MEDIA.SINA == platform) {
                loginSocial(3, data.get("uid"), data.get("name"), data.get("gender"), data.get("iconurl"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the SDK's error message. A cancelled authorization gives no feedback.
            Toast.makeText(activity, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * The same platform ID is sent under all three ID keys, and the type field tells which
     * platform produced it. The profile arguments are used only if the request fails with -999.
     */
    void loginSocial(final int type, String id, final String nickName, final String gender, final String avatarUrl) {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("wx_unionid", id);
        params.put("qq_unionid", id);
        params.put("type", type + "");
        params.put("wb_unionid", id);
        Api.getApi().post(Constants.API_HOST + Constants.USER_SOCIAL_LOGIN, activity, params, new RequestHandler<ApiLogin>(ApiLogin.class) {

            @Override
            public void onSuccess(ApiLogin data) {
                // Stores whatever the phone field holds, even though this request did not use it.
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, etPhone.getText().toString());
                Global.user = data.userinfo;
                getUserInfoByToken();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo, String rawData) {
                // A -999 code turns the authorization data into a ThirdLoginBean and opens the
                // bind prompt. Any other code is not handled here.
                if (errorCode == -999) {
                    ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
                    thirdLoginBean.type = type;
                    thirdLoginBean.unionId = id;
                    thirdLoginBean.nickName = nickName;
                    thirdLoginBean.gender = gender;
                    thirdLoginBean.avatarUrl = avatarUrl;
                    showVBindDialog(thirdLoginBean);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * After the agreement check, the SDK fetches the platform profile and reports to authListener
     * asynchronously.
     */
    void loginThird(SHARE_MEDIA shareMedia) {
        if (!selectedProtocal) {
            showToast("请同意用户协议");
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, authListener);
    }


    /**
     * Sends the push registration ID. Both failure overloads are empty, so a failure stays silent.
     * onCompleted still closes the loading dialog that getUserInfoByToken showed.
     */
    void setClientId() {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("client_id", JPushInterface.getRegistrationID(activity));
        Api.getApi().post(Constants.API_HOST + Constants.SET_CLIENT_ID, activity, params, new RequestHandler<Object>(Object.class) {

            @Override
            public void onSuccess(Object data) {
                Log.d(TAG, "jiguang:getRegistrationID=== " + JPushInterface.getRegistrationID(activity));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo, String rawData) {
            }

            @Override
            public void onFailed(Object data, int errorCode, String errorInfo, String rawData) {
            }
        });
    }

    public void showVBindDialog(ThirdLoginBean thirdLoginBean) {
        if (nobindPhoneDialog == null) {
            nobindPhoneDialog = new PromptDialog(activity, R.string.tip, "请绑定手机号", R.string.bind, R.string.skip);
        }
        // The listener is replaced on each call so both buttons act on the latest bean, even
        // though the dialog itself is reused.
        nobindPhoneDialog.setClickListener(new PromptDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Hands the bean to the bind-phone screen as JSON.
                ThirdLoginBindPhoneActivity.actionStart(activity, type, JsonUtils.getParser().toJson(thirdLoginBean));
            }

            @Override
            public void doCancel() {
                nobindPhoneDialog.cancel();
                //跳过登录
                loginNomobile(thirdLoginBean);
            }
        });
        nobindPhoneDialog.show();
    }

    /**
     * Sends the ID under all three keys together with the stored profile. A gender of "男" becomes
     * "1" and any other value becomes "2", for example "女" becomes "2". Because equals is called
     * on gender, gender must be non-null.
     */
    void loginNomobile(ThirdLoginBean thirdLoginBean) {
        showLoadingDialog();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("wx_unionid", thirdLoginBean.unionId);
        params.put("qq_unionid", thirdLoginBean.unionId);
        params.put("type", thirdLoginBean.type + "");
        params.put("wb_unionid", thirdLoginBean.unionId);
        params.put("nickName", thirdLoginBean.nickName);
        params.put("gender", thirdLoginBean.gender.equals("男") ? "1" : "2");
        params.put("avatarUrl", thirdLoginBean.avatarUrl);
        Api.getApi().post(Constants.API_HOST + Constants.LOGIN_NO_MOBILE, activity, params, new RequestHandler<ApiLogin>(ApiLogin.class) {

            @Override
            public void onSuccess(ApiLogin data) {
                SharePreferenceUtils.editSharePreference(activity, SharePreferenceUtils.LOGIN_PHONE, etPhone.getText().toString());
                Global.user = data.userinfo;
                getUserInfoByToken();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorInfo, String rawData) {
            }
        });
    }

    /**
     * Opens the bind-phone screen with a fixed sample bean of type 1 instead of authorization
     * data.
     */
    void thirdTest() {
        ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
        thirdLoginBean.type = 1;
        thirdLoginBean.unionId = "asdfasdfasdfasdfasdfasdfasdf";
        thirdLoginBean.nickName = "er";
        thirdLoginBean.gender = "1";
        thirdLoginBean.avatarUrl = "sadfsdfsadfasfdasdf";
        ThirdLoginBindPhoneActivity.actionStart(activity, type, JsonUtils.getParser().toJson(thirdLoginBean));
    }

}
