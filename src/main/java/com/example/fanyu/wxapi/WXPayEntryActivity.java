/*
 * Receives WeChat's replies for this app and turns a payment reply into an app-wide event. The
 * WeChat API is built with the app id in onCreate, and every incoming intent, first or later, is
 * handed to handleIntent, which calls back onReq or onResp. Only pay replies post an EventBus
 * event carrying errCode; every reply ends this screen, so it never stays visible.
 */
package com.example.fanyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.fanyu.Constants;
import com.example.fanyu.base.BaseEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen with the answer to a payment; the result goes to PayOrderActivity as
 * event 13 with WeChat's errCode (0 is paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WXAPI.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the reply being handled when
        // this screen is reused instead of created.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new BaseEvent<>(BaseEvent.EVENT_BUS_CODE.WX_PAY_RESULT, resp.errCode));
        }
        // Runs for non-pay replies too, so whatever WeChat sends back, the user returns to the
        // screen underneath.
        finish();
    }
}
