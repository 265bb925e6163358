/*
 * Shows the result screen after a payment. actionStart packs a pay type, a message and a button
 * flag into extras, and getBundleExtras reads them back under the same keys. initView then sets
 * the payment-method label, the current time and whether the two navigation buttons are visible.
 * onClick handles the back icon, the home button and the order button; each one closes this
 * screen, and the two buttons also open the home or order screen.
 */
package com.example.fanyu.activitys.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fanyu.MainActivity;
import com.example.fanyu.R;
import com.example.fanyu.base.BaseActivity;
import com.example.fanyu.utills.DateUtils;
import com.ruffian.library.widget.RTextView;

public class PaySuccessActivity extends BaseActivity {

    int    payType;
    String msg;

    @BindView(R.id.tv_title)
    TextView  tvTitle;

    @BindView(R.id.tv_pay_type)
    TextView  tvPayType;

    @BindView(R.id.tv_pay_time)
    TextView  tvPayTime;

    @BindView(R.id.rtv_to_order)
    RTextView  rtvToOrder;

    @BindView(R.id.rtv_to_home)
    RTextView  rtvToHome;

    boolean showBtn;


    /**
     * The key strings here must match the ones read in getBundleExtras; showBtn false hides both
     * navigation buttons.
     */
    public static void actionStart(Context context, int payType, String msg, boolean showBtn) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        Bundle b = new Bundle();
        b.putInt("INTENT_KEY", payType);
        b.putString("INTENT_KEY_VALUES1", msg);
        b.putBoolean("INTENT_KEY_VALUES2", showBtn);
        intent.putExtras(b);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_success;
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
    protected void getBundleExtras(Bundle bundle) {
        // Missing extras read back as 0, null and false, so a launch without extras shows no
        // navigation buttons.
        payType = bundle.getInt("INTENT_KEY");
        msg = bundle.getString("INTENT_KEY_VALUES1");
        showBtn = bundle.getBoolean("INTENT_KEY_VALUES2");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Only a payType equal to PayOrderActivity.PAY_ALIPAY selects the Alipay label; every
        // other value shows the WeChat Pay label.
        if (payType == PayOrderActivity.PAY_ALIPAY) {
            tvPayType.setText("支付方式"+" "+"支付宝支付");
        } else {
            tvPayType.setText("支付方式"+" "+"微信支付");
        }
        // The time shown is when this screen is built, not a time carried in the extras, formatted
        // as year-month-day hour:minute:second.
        tvPayTime.setText("支付时间:"+DateUtils.getCurrDate("yyyy-MM-dd HH:mm:ss"));

        if (showBtn) {
            rtvToOrder.setVisibility(View.VISIBLE);
            rtvToHome.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the buttons' space, so the rest of the layout does
            // not shift when they are hidden.
            rtvToOrder.setVisibility(View.INVISIBLE);
            rtvToHome.setVisibility(View.INVISIBLE);
        }
        tvTitle.setText("支付结果");
    }

    @Override
    protected void start() {
    }

    @OnClick({R.id.iv_left, R.id.rtv_to_home, R.id.rtv_to_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rtv_to_home:
                finish();
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // MainActivity becomes the only screen and Back cannot return to the payment flow.
                startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;

            case R.id.rtv_to_order:
                // The order list is started before this screen finishes, so it takes this screen's
                // place in the back stack.
                MyOrderActivity.actionStart(activity);
                finish();
                break;

        }
    }
}
