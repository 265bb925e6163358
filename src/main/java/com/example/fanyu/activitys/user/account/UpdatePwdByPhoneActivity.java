/*
 * Starts a password change by phone. The page shows the signed-in user's mobile number, asks for a
 * verification code to be sent to it, and takes the code in a dedicated code field. The code goes
 * on to the page that sets the new password by one of two paths. It is passed on its own when the
 * field reports that input is finished, or when the submit button is tapped.
 */
package com.example.fanyu.activitys.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.Constants;
import com.example.fanyu.Global;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.view.PwdEditText;

public class UpdatePwdByPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_update_pwd_by_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");

        // Reads the number from the global user object, so a user must be signed in before this
        // page opens.
        tvPhone.setText(Global.user.getMobile());

        // Finishing the code input moves straight to the next page, so the user does not have to
        // tap submit.
        petCode.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String code) {
                SetNewPwdActivity.actionStart(activity, code);
            }
        });
    }

    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, UpdatePwdByPhoneActivity.class);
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


    @OnClick({R.id.iv_left, R.id.rtv_summit,R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_getcode:
                // Passes the tapped TextView to the inherited getCode together with the
                // forget-password code type.
                getCode(Global.user.get_mobile(), (TextView) view, Constants.CODE_TYPE.FORGET_PWD, false);
                break;
            case R.id.rtv_summit:
                // Forwards whatever has been typed so far, because no length check is made on this
                // path.
                SetNewPwdActivity.actionStart(activity, petCode.getText().toString());
                break;
        }
    }

    @BindView(R.id.pet_code)
    PwdEditText petCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;


}
