/*
 * Tests for the pay screen reached from a star recharge. Submitting creates one server order, and
 * since neither WeChat nor Alipay can be opened here, the order stays unpaid. A paid answer handed
 * to WXPayEntryActivity posts event 5 and moves on to the success screen. For that one call the
 * test instance registers itself with EventBus and captures the event in paid.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.activitys.shop.PaySuccessActivity;
import com.example.fanyu.activitys.user.RechargeStarActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Paying an order (PayOrderActivity): created once, handed to WeChat Pay or Alipay, unpaid here. */
public class PayOrderTest extends AppTest {

    /**
     * Signs in and submits the recharge screen's preselected rule without choosing one, which
     * leads to a ¥6.00 payment.
     */
    private PayOrderActivity openFromRecharge() {
        signIn();
        RechargeStarActivity recharge = Robolectric.buildActivity(RechargeStarActivity.class).setup().get();
        settle();
        recharge.findViewById(R.id.tv_submit).performClick();
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        settle();
        return pay;
    }

    @Test
    public void paymentCreatesTheOrderOnceAndStaysUnpaid() {
        PayOrderActivity pay = openFromRecharge();
        assertEquals("¥6.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        // WeChat is the preselected method. Submitting adds one order, the fifth (index 4), with
        // order_type 2, payable 6.00 and status 0.
        pay.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("未能打开微信，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.list("orders").size());
        JsonObject order = server.list("orders").get(4).getAsJsonObject();
        assertEquals(2, order.get("order_type").getAsInt());
        assertEquals("6.00", order.get("payable_money").getAsString());
        assertEquals(0, order.get("status").getAsInt());

        // Switching to Alipay and submitting again creates no new order: the count stays at 5 and
        // the screen stays open.
        pay.findViewById(R.id.rl_alipay).performClick();
        settle();
        pay.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("支付宝不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.list("orders").size());
        assertTrue(!pay.isFinishing());
    }

    /**
     * Holds the last code 5 event received while registered; it stays null if none arrives.
     */
    private BaseEvent paid;

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event.code == 5) {
            paid = event;
        }
    }

    @Test
    public void paidAnswerFromWechatOpensPaySuccess() {
        PayOrderActivity pay = openFromRecharge();
        pay.findViewById(R.id.tv_submit).performClick();
        settle();

        // What WeChat answers for a paid order (only a test can make it answer so).
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // Registered only around onResp and unregistered in finally, so the test instance never
        // stays subscribed, even if onResp throws.
        EventBus.getDefault().register(this);
        try {
            Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Data 2 is the order type of the star recharge order. The pay screen then starts
        // PaySuccessActivity and finishes.
        assertEquals(2, paid.data);
        Intent success = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
