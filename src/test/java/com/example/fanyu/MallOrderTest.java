/*
 * Drives the mall's order screens through the fake API server and checks both the screens and the
 * server's "orders" and "goods" records. Four seeded orders, one per status, are found by order
 * number. buyPoster adds a fresh unpaid order through the submit and pay screens, and each test
 * reaches the list or detail screens through MallTest.open so they are closed afterwards. Statuses
 * are read back by joining row texts, and stock and status codes straight from the server.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.shop.ExpressActivity;
import com.example.fanyu.activitys.shop.MyOrderActivity;
import com.example.fanyu.activitys.shop.OrderDetailActivity;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.activitys.shop.SubmitOrderActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.bean.api.CommonOrder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 48-53: my orders by status, an order's details, cancel, confirm receipt, delete, tracking. */
public class MallOrderTest extends MallTest {
    /**
     * Order numbers of the seeded orders, one each for cancelled, completed, awaiting receipt and
     * awaiting shipment, matched against order_sn on the server.
     */
    private static final String CANCELLED = "202612011000001";
    private static final String DONE = "202612021000002";
    private static final String SHIPPED = "202612031000003";
    private static final String PAID = "202612041000004";

    private MyOrderActivity orders() {
        return open(MyOrderActivity.class, new Intent(App.getApp(), MyOrderActivity.class));
    }

    private OrderDetailActivity detail(String orderSn) {
        // The detail screen reads the order number from INTENT_KEY.
        return open(OrderDetailActivity.class, new Intent(App.getApp(), OrderDetailActivity.class).putExtra("INTENT_KEY", orderSn));
    }

    /**
     * Joins each row's tv_status with commas, so three rows give "A,B,C" and an empty list gives
     * "", which is how a tab is asserted empty.
     */
    private static String list(MyOrderActivity screen) {
        RecyclerView rows = screen.findViewById(R.id.rcy_main);
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // The separator is skipped only while the builder is still empty, so no leading comma
            // appears.
            list.append(list.length() == 0 ? "" : ",").append(text(row(rows, i), R.id.tv_status));
        }
        return list.toString();
    }

    /**
     * The tabs' positions as used below are: 0 all, 1 unpaid, 3 awaiting receipt, 4 completed and
     * 5 cancelled. settle lets the reload finish before rows are read.
     */
    private static void tab(MyOrderActivity screen, int position) {
        row(screen.findViewById(R.id.rcy_top), position).performClick();
        settle();
    }

    private static JsonObject order(String orderSn) {
        // Returns null once the order is deleted, as the delete test asserts.
        return ApiServer.find(server.list("orders"), "order_sn", orderSn);
    }

    private static int stock() {
        // Stock of the first sku of goods 1, the one buyPoster orders: it is 50 before a purchase
        // and 49 after one.
        return ApiServer.find(server.list("goods"), "id", "1").getAsJsonArray("sku_list").get(0).getAsJsonObject().get("stock").getAsInt();
    }

    /** Orders an A3 poster as "buy now" does, and leaves it unpaid; its order_sn. */
    private String buyPoster() {
        CommonOrder order = new CommonOrder();
        order.good_id = "1";
        order.sku_id = "11";
        order.num = "1";
        // INTENT_KEY 0 is paired with the order as JSON in INTENT_KEY_VALUES1.
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, new Intent(App.getApp(), SubmitOrderActivity.class)
                .putExtra("INTENT_KEY", 0).putExtra("INTENT_KEY_VALUES1", new Gson().toJson(order)));
        submit.findViewById(R.id.tv_submit).performClick();
        // The pay screen is the one the submit click started, and its own submit is pressed before
        // the server is read.
        next(submit, PayOrderActivity.class).findViewById(R.id.tv_submit).performClick();
        settle();
        JsonArray orders = server.list("orders");
        // A new order is appended to the server list, so the last element is the one just made.
        return orders.get(orders.size() - 1).getAsJsonObject().get("order_sn").getAsString();
    }

    @Test
    public void myOrdersListByStatusSearchRefreshAndOpenADetail() throws InterruptedException {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.findViewById(R.id.ll_order).performClick();
        MyOrderActivity screen = next(main, MyOrderActivity.class);
        // Six tabs, with the list starting on the all tab showing the four seeded orders.
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.rcy_top)).getAdapter().getItemCount());
        assertEquals("待发货,待收货,已完成,已取消", list(screen));
        tab(screen, 3);
        assertEquals("待收货", list(screen));
        assertEquals("订单号：" + SHIPPED, text(row(screen.findViewById(R.id.rcy_main), 0), R.id.tv_order_num));

        // Back to the all tab, so the search runs over every status.
        tab(screen, 0);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("手机壳");
        // The search is fired by the keyboard's search action, not by the text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("已完成", list(screen));
        // Clearing the box keeps the next reload unfiltered.
        search.setText("");

        String unpaid = buyPoster();
        // After event 51 the open list reloads, and the new unpaid order shows first.
        EventBus.getDefault().post(new BaseEvent<>(51));
        settle();
        assertEquals("待付款,待发货,待收货,已完成,已取消", list(screen));
        // A real second passes so the countdown has ticked. Just after purchase the minutes read
        // 29 or 30.
        Thread.sleep(1100);
        settle();
        assertTrue(text(row(screen.findViewById(R.id.rcy_main), 0), R.id.tv_unpay_remain_time).matches("剩余时间：00:(29|30):\\d\\d"));

        row(screen.findViewById(R.id.rcy_main), 0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(unpaid, intent.getStringExtra("INTENT_KEY"));
    }

    @Test
    public void unpaidTimeLeftKeepsToTheClockAsMoreOrdersLoad() throws InterruptedException {
        signIn();
        String unpaid = buyPoster();
        for (int i = 0; i < 11; i++) {
            // Eleven copies of the completed order, numbered DONE+"0" to DONE+"10", bring the
            // server to 4 + 1 + 11 = 16 orders, which needs a second page.
            JsonObject copy = order(DONE).deepCopy();
            copy.addProperty("order_sn", DONE + i);
            server.list("orders").add(copy);
        }
        MyOrderActivity screen = orders();
        Thread.sleep(1100);
        settle();
        ((SmartRefreshLayout) screen.findViewById(R.id.layout_refresh)).autoLoadMore();
        settle();
        // Sleeping again after the load checks that timers keep to the clock once more rows
        // arrive.
        Thread.sleep(1100);
        settle();
        // Row 11 is the unpaid order. A text such as "剩余时间：00:29:59" splits on the ASCII colons
        // into a prefix, "29" and "59".
        String[] shown = text(row(screen.findViewById(R.id.rcy_main), 11), R.id.tv_unpay_remain_time).split(":");
        long left = order(unpaid).get("cancel_time").getAsLong() - System.currentTimeMillis() / 1000;
        // 29 * 60 + 59 = 1799 seconds must match cancel_time minus now within one second.
        assertEquals(left, Long.parseLong(shown[1]) * 60 + Long.parseLong(shown[2]), 1);
        assertEquals(16, ((RecyclerView) screen.findViewById(R.id.rcy_main)).getAdapter().getItemCount());
    }

    @Test
    public void orderDetailShowsStatusReceiverMoneyAndPayment() {
        signIn();
        OrderDetailActivity detail = detail(SHIPPED);
        assertEquals("订单待收货", text(detail, R.id.tv_type));
        assertEquals("小鱼", text(detail, R.id.tv_name));
        assertEquals("地址：广东省深圳市南山区科技园路1号", text(detail, R.id.tv_address_detail));
        assertEquals("X2", text(row(detail.findViewById(R.id.rcy_main), 0), R.id.tv_num));
        assertEquals("¥58.00", text(detail, R.id.tv_total_price));
        assertEquals("¥0.00", text(detail, R.id.tv_express_price));
        assertEquals("微信支付", text(detail, R.id.tv_order_pay_type));
        // Only the awaiting-receipt action bar is shown for a shipped order.
        assertTrue(detail.findViewById(R.id.rl_unreceive).isShown());
        detail.findViewById(R.id.tv_order_sn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SHIPPED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settle();
        // tv_left is the back button and finishes the screen.
        detail.findViewById(R.id.tv_left).performClick();
        assertTrue(detail.isFinishing());

        detail = detail(buyPoster());
        assertEquals("订单待付款", text(detail, R.id.tv_type));
        assertTrue(text(detail, R.id.tv_type_detail).startsWith("剩余时间：00:"));
        assertTrue(detail.findViewById(R.id.rl_unpay).isShown());
        // An unpaid order shows its countdown and unpaid bar but no payment method.
        assertFalse(detail.findViewById(R.id.ll_pay_type).isShown());
    }

    @Test
    public void cancellingAnUnpaidOrderGivesItsStockBack() {
        signIn();
        String unpaid = buyPoster();
        assertEquals(49, stock());
        MyOrderActivity screen = orders();
        tab(screen, 1);
        assertEquals("待付款", list(screen));
        // Cancelling from the row sets the status to -1, drops the order from the unpaid tab and
        // returns its one unit of stock.
        row(screen.findViewById(R.id.rcy_main), 0).findViewById(R.id.tv_unpay_cancle).performClick();
        settle();
        assertEquals("", list(screen));
        assertEquals(-1, order(unpaid).get("status").getAsInt());
        assertEquals(50, stock());

        // One left unpaid past its time to pay is cancelled too; from its detail screen, another.
        String late = buyPoster();
        // Pushing cancel_time one second into the past makes the next load treat the order as
        // cancelled.
        order(late).addProperty("cancel_time", System.currentTimeMillis() / 1000 - 1);
        tab(screen, 5);
        // The three cancelled orders are the seeded one, the one cancelled above and the late one.
        // Stock is back at 50 here as well.
        assertEquals("已取消,已取消,已取消", list(screen));
        assertEquals(50, stock());
        // A third purchase takes stock to 49, and cancelling it from its detail screen returns it
        // to 50.
        OrderDetailActivity detail = detail(buyPoster());
        detail.findViewById(R.id.tv_unpay_cancle).performClick();
        settle();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(50, stock());
    }

    @Test
    public void confirmingReceiptFinishesAShippedOrder() {
        signIn();
        MyOrderActivity screen = orders();
        tab(screen, 3);
        // Confirming receipt sets status 3, so the order leaves the awaiting-receipt tab.
        row(screen.findViewById(R.id.rcy_main), 0).findViewById(R.id.tv_unreceive_receive).performClick();
        settle();
        assertEquals("", list(screen));
        assertEquals(3, order(SHIPPED).get("status").getAsInt());

        // The detail screen confirms once, then its button is done.
        order(SHIPPED).addProperty("status", 2);
        // With status reset to 2, the detail screen starts as awaiting receipt. After confirming,
        // it reads completed and its receive button is disabled.
        OrderDetailActivity detail = detail(SHIPPED);
        detail.findViewById(R.id.tv_receive).performClick();
        settle();
        assertEquals("订单已完成", text(detail, R.id.tv_type));
        assertFalse(detail.findViewById(R.id.tv_receive).isEnabled());
        assertEquals(3, order(SHIPPED).get("status").getAsInt());
    }

    @Test
    public void deletingAFinishedOrCancelledOrderAsksFirst() {
        signIn();
        MyOrderActivity screen = orders();
        tab(screen, 4);
        row(screen.findViewById(R.id.rcy_main), 0).findViewById(R.id.tv_complete_delete).performClick();
        // cancel_action closes the dialog and keeps the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_action).performClick();
        settle();
        assertEquals("已完成", list(screen));
        row(screen.findViewById(R.id.rcy_main), 0).findViewById(R.id.tv_complete_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals("", list(screen));
        assertEquals(null, order(DONE));

        // A cancelled order is deleted from its detail screen, leaving 2 of the 4 seeded orders.
        OrderDetailActivity detail = detail(CANCELLED);
        detail.findViewById(R.id.tv_cancle_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        settle();
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(null, order(CANCELLED));
        assertEquals(2, server.list("orders").size());
    }

    @Test
    public void trackingShowsTheCompanyNumberAndTimeline() {
        signIn();
        MyOrderActivity screen = orders();
        tab(screen, 3);
        // Tracking opens from the express button of the shipped order's row.
        row(screen.findViewById(R.id.rcy_main), 0).findViewById(R.id.tv_unreceive_express_detail).performClick();
        ExpressActivity express = next(screen, ExpressActivity.class);
        assertEquals("顺丰速运", text(express, R.id.tv_express_company));
        assertEquals("SF2026120300001", text(express, R.id.tv_express_no));
        RecyclerView timeline = express.findViewById(R.id.rcy_main);
        // Two timeline entries, newest first, with the newest marked selected.
        assertEquals(2, timeline.getAdapter().getItemCount());
        View latest = row(timeline, 0);
        assertEquals("【广州市】快件已发往深圳", text(latest, R.id.tv_title));
        assertTrue(latest.isSelected());
        express.findViewById(R.id.tv_express_no_copy).performClick();
        assertEquals("已复制单号", ShadowToast.getTextOfLatestToast());

        // The PAID order has no tracking, so a toast is shown and the refresh spinner is stopped.
        express = open(ExpressActivity.class, new Intent(App.getApp(), ExpressActivity.class).putExtra("INTENT_KEY", PAID));
        assertEquals("暂无物流信息", ShadowToast.getTextOfLatestToast());
        assertFalse(((SmartRefreshLayout) express.findViewById(R.id.refresh_layout)).isRefreshing());
    }
}
