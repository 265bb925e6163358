/*
 * Covers buying: GoodDetailActivity's display and its spec popup, the VIP gate and member price,
 * SubmitOrderActivity and PayOrderActivity creating the order, the address manager, and
 * MyCartActivity's counts, selection, deletion, paging and checkout. The tests read and change the
 * server's JSON lists directly. They do so to set up cases such as a lower stock or an extra
 * address, and to check what a request stored afterwards. The spec popup is found as the
 * application's latest PopupWindow, so spec() must follow the tap that opens it. The cart tests
 * start from the cart's two seeded rows and trace the totals through each selection and order.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.fanyu.activitys.shop.GoodDetailActivity;
import com.example.fanyu.activitys.shop.MyCartActivity;
import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.activitys.shop.ShopSearchActivity;
import com.example.fanyu.activitys.shop.SubmitOrderActivity;
import com.example.fanyu.activitys.user.AddressManageActivity;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.base.BaseEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 42-46, 54 and 56: goods details, the spec popup, the cart and the order confirmation. */
public class MallBuyTest extends MallTest {

    /**
     * Opens the details of good gid, passed as a string in INTENT_KEY.
     */
    private GoodDetailActivity detail(String gid) {
        return open(GoodDetailActivity.class, new Intent(App.getApp(), GoodDetailActivity.class).putExtra("INTENT_KEY", gid));
    }

    /**
     * Finds the good by id, then the SKU in its sku_list by sku_id, both matched as strings. Tests
     * set stock through the returned object and expect the server to see the change, and they read
     * stock from it after an order.
     */
    private static JsonObject sku(int goods, int sku) {
        JsonArray skus = ApiServer.find(server.list("goods"), "id", "" + goods).getAsJsonArray("sku_list");
        return ApiServer.find(skus, "sku_id", "" + sku);
    }

    /** The shown popup's view, after tapping the spec value at index of the first spec group. */
    private static View spec(int index) {
        // The popup must already be showing. An index of -1 only returns its view, while 0 or more
        // taps that value in the first spec group's nested list and then settles.
        PopupWindow popup = shadowOf(App.getApp()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        if (index >= 0) {
            row(row(view.findViewById(R.id.rcy), 0).findViewById(R.id.rcy_second), index).performClick();
            settle();
        }
        return view;
    }

    @Test
    public void goodsDetailShowsImagesBodyStarsBuyersFreightAndDeliverTo() {
        signIn();
        // A collect record for user 1, of type 1, pointing at good 1 makes the collect icon show
        // as selected. The good is opened from the first search row, so the row-to-detail path is
        // covered too.
        JsonObject collect = new JsonObject();
        collect.addProperty("user_id", 1);
        collect.addProperty("type", 1);
        collect.addProperty("collect_id", 1);
        server.list("collects").add(collect);
        ShopSearchActivity results = open(ShopSearchActivity.class, new Intent(App.getApp(), ShopSearchActivity.class)
                .putExtra("INTENT_KEY", "0").putExtra("INTENT_KEY_VALUES1", "").putExtra("INTENT_KEY_VALUES2", ""));
        row(results.findViewById(R.id.rcy_main), 0).performClick();
        GoodDetailActivity detail = next(results, GoodDetailActivity.class);

        assertEquals("林晓同款海报", text(detail, R.id.tv_name));
        assertEquals("¥29.00", text(detail, R.id.tv_price));
        assertEquals("¥39.00", text(detail, R.id.tv_deprecated_price));
        assertTrue(detail.findViewById(R.id.iv_collect).isSelected());
        // The banner's first child is its ViewPager, expected to hold two images. Tapping one
        // shows a dialog, which is dismissed so later dialog lookups start clean.
        ViewPager images = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, images.getAdapter().getCount());
        images.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView buyers = detail.findViewById(R.id.rcy_main);
        // Row 0 of rcy_main is a header holding the star section with one entry. Buyers start at
        // row 1, whose tv_num shows 2.
        View header = row(buyers, 0);
        assertTrue(header.findViewById(R.id.tv_star_same_title).isShown());
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.rcy_star)).getAdapter().getItemCount());
        assertEquals("小鱼", text(row(buyers, 1), R.id.tv_name));
        assertEquals("2", text(row(buyers, 1), R.id.tv_num));

        // Freight and deliver-to each open a popup. Picking the first address in the second popup
        // writes it into tv_address.
        detail.findViewById(R.id.tv_express_price).performClick();
        settle();
        assertEquals("全场包邮", text(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), R.id.tv_content));
        shadowOf(App.getApp()).getLatestPopupWindow().dismiss();
        detail.findViewById(R.id.tv_address).performClick();
        View addresses = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        row(addresses.findViewById(R.id.rcy), 0).performClick();
        assertEquals("科技园路1号", text(detail, R.id.tv_address));
    }

    @Test
    public void addToCartNeedsASpecAndAddsToTheSameSkusRow() {
        signIn();
        GoodDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_add_cart).performClick();
        // spec(-1) picks no value, so confirming must only toast and add nothing.
        View popup = spec(-1);
        popup.findViewById(R.id.tv_sure).performClick();
        assertEquals("请完善商品规格", ShadowToast.getTextOfLatestToast());

        // Picking the second value and tapping plus gives a count of 2. The popup price is then 2
        // × 29.0 = 58.0, the stock shown is that SKU's 50, and the detail screen shows the pick.
        spec(1);
        popup.findViewById(R.id.tv_add).performClick();
        assertEquals("58.0", text(popup, R.id.tv_price));
        assertEquals("库存：50", text(popup, R.id.tv_remain));
        assertEquals("已选： A2 ", text(detail, R.id.tv_spec));
        popup.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // The cart still has two rows and the first row's num reaches 3, so the two items went
        // into the row already holding this SKU rather than a new row.
        assertEquals(2, server.list("carts").size());
        assertEquals(3, server.list("carts").get(0).getAsJsonObject().get("num").getAsInt());

        // More than the SKU holds is refused.
        sku(1, 12).addProperty("stock", 4);
        // rl_spec reopens the popup with the earlier pick still set, since the toast is about
        // stock and not the missing spec. With stock at 4 the add is refused, and num stays 3.
        detail.findViewById(R.id.rl_spec).performClick();
        spec(-1).findViewById(R.id.tv_add_cart).performClick();
        settle();
        assertEquals("林晓同款海报库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.list("carts").get(0).getAsJsonObject().get("num").getAsInt());
    }

    @Test
    public void vipGoodsAskANonVipToBecomeOne() {
        signIn();
        // Good 3 for a non-VIP user: add-to-cart shows a dialog and no popup at all, and
        // confirming starts VipActivity.
        GoodDetailActivity detail = detail("3");
        detail.findViewById(R.id.tv_add_cart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(App.getApp()).getLatestPopupWindow());
        dialog.findViewById(R.id.confirm_action).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberPriceIsForVipGoodsBoughtByAVip() {
        // user_vip is set on the server record before signIn so the session is a VIP one. Good 1
        // at value 0 stays 29.0, while good 3 shows 179.00 on the detail, popup, order line and
        // total alike.
        user(1).addProperty("user_vip", 1);
        signIn();
        GoodDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_buy).performClick();
        View popup = spec(0);
        assertEquals("29.0", text(popup, R.id.tv_price));

        detail = detail("3");
        assertEquals("¥179.00", text(detail, R.id.tv_price));
        detail.findViewById(R.id.tv_buy).performClick();
        popup = spec(1);
        assertEquals("179.0", text(popup, R.id.tv_price));
        popup.findViewById(R.id.tv_sure).performClick();
        SubmitOrderActivity submit = next(detail, SubmitOrderActivity.class);
        assertEquals("¥179.00", text(row(submit.findViewById(R.id.rcy_main), 0), R.id.tv_price));
        assertEquals("¥179.00", text(submit, R.id.tv_total_price));
    }

    @Test
    public void buyNowConfirmsTheOrderAndCreatesItUnpaid() {
        signIn();
        GoodDetailActivity detail = detail("1");
        detail.findViewById(R.id.tv_buy).performClick();
        // Value 0 plus one tap gives 2 of one SKU. The order screen counts lines (共1件) and shows
        // X2 and 58.00 for that line.
        View popup = spec(0);
        popup.findViewById(R.id.tv_add).performClick();
        popup.findViewById(R.id.tv_sure).performClick();
        SubmitOrderActivity submit = next(detail, SubmitOrderActivity.class);
        assertEquals("小鱼", text(submit, R.id.tv_name));
        assertEquals("共1件", text(submit, R.id.tv_choose_num));
        assertEquals("X2", text(row(submit.findViewById(R.id.rcy_main), 0), R.id.tv_num));
        assertEquals("¥58.00", text(submit, R.id.tv_total_price));
        assertEquals("包邮", text(submit, R.id.tv_express_right));

        submit.findViewById(R.id.tv_submit).performClick();
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        assertEquals("¥58.00", text(pay, R.id.tv_money));
        // Paying creates the order on the server with status 0, order_type 3, payable 58.00 and
        // the picked SKU's name. That SKU's stock falls by 2 to 48, and the good's sales_sum
        // reaches 12.
        pay.findViewById(R.id.tv_submit).performClick();
        settle();
        JsonArray orders = server.list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(3, order.get("order_type").getAsInt());
        assertEquals("58.00", order.get("payable_money").getAsString());
        assertEquals("A3", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("sku_name").getAsString());
        assertEquals(48, sku(1, 11).get("stock").getAsInt());
        assertEquals(12, ApiServer.find(server.list("goods"), "id", "1").get("sales_sum").getAsInt());
    }

    @Test
    public void addressManagerMakesAnotherTheDefaultAndDeletes() {
        signIn();
        // A copy of the first address, with id 2 and not default. The test keeps the same object
        // it added to the list, so the is_default check reads what the server wrote into it.
        JsonObject other = server.list("addresses").get(0).getAsJsonObject().deepCopy();
        other.addProperty("address_id", 2);
        other.addProperty("is_default", "0");
        server.list("addresses").add(other);
        AddressManageActivity manager = open(AddressManageActivity.class, new Intent(App.getApp(), AddressManageActivity.class).putExtra("INTENT_KEY", 0));
        RecyclerView list = manager.findViewById(R.id.rcy_main);
        row(list, 1).findViewById(R.id.asiam_tv_location_select_msg).performClick();
        settle();
        assertTrue(row(list, 1).findViewById(R.id.asiam_rtv_default).isShown());
        assertFalse(row(list, 0).findViewById(R.id.asiam_rtv_default).isShown());
        assertEquals("1", other.get("is_default").getAsString());
        // Deleting row 0, the old default, leaves one row on screen and one on the server.
        row(list, 0).findViewById(R.id.asiam_tv_location_delete).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.list("addresses").size());
    }

    /**
     * The last BaseEvent received while this test is registered with EventBus.
     */
    private BaseEvent event;

    @Subscribe
    public void onEvent(BaseEvent event) {
        this.event = event;
    }

    /**
     * Opens the cart from good 1's detail screen through ll_to_cart.
     */
    private MyCartActivity openCart() {
        GoodDetailActivity detail = detail("1");
        detail.findViewById(R.id.ll_to_cart).performClick();
        return next(detail, MyCartActivity.class);
    }

    @Test
    public void cartChangesCountsSelectsAndDeletes() {
        signIn();
        MyCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.rcy_main);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is cart_id 2, and tapping plus raises its num on the server to 3.
        View shirt = row(list, 0);
        assertEquals("星河乐队T恤", text(shirt, R.id.tv_title));
        assertEquals("M", text(shirt, R.id.tv_type));
        shirt.findViewById(R.id.tv_add).performClick();
        settle();
        assertEquals(3, ApiServer.find(server.list("carts"), "cart_id", "2").get("num").getAsInt());

        // Selection counts quantities: 3 at 99.0 each gives 297.0. Choosing row 1 as well marks
        // choose-all. Choose-all then turns every row off (0) and back on (4 items, 297.0 + 29.0 =
        // 326.0).
        row(list, 0).findViewById(R.id.iv_choose).performClick();
        settle();
        assertEquals("结算（3）", text(cart, R.id.tv_count));
        assertEquals("¥297.0", text(cart, R.id.tv_total_price));
        row(list, 1).findViewById(R.id.iv_choose).performClick();
        settle();
        assertTrue(cart.findViewById(R.id.iv_choose_all).isSelected());
        cart.findViewById(R.id.iv_choose_all).performClick();
        settle();
        assertEquals("结算（0）", text(cart, R.id.tv_count));
        cart.findViewById(R.id.iv_choose_all).performClick();
        settle();
        assertEquals("结算（4）", text(cart, R.id.tv_count));
        assertEquals("¥326.0", text(cart, R.id.tv_total_price));

        // tv_right switches the screen to deleting, and the toast shows that nothing counts as
        // chosen for deletion right after the switch.
        cart.findViewById(R.id.tv_right).performClick();
        settle();
        cart.findViewById(R.id.tv_delete).performClick();
        assertEquals("未选择商品", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.iv_choose).performClick();
        settle();
        cart.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, server.list("carts").size());
        // Deleting the last row shows rl_empty.
        cart.findViewById(R.id.iv_choose_all).performClick();
        settle();
        cart.findViewById(R.id.tv_delete).performClick();
        settle();
        assertTrue(cart.findViewById(R.id.rl_empty).isShown());

        // The test is registered only around the go-to-mall tap and unregistered in finally, so it
        // never stays a subscriber. The tap must post event code 24 and finish the cart.
        EventBus.getDefault().register(this);
        try {
            cart.findViewById(R.id.rtv_go_mall).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(24, event.code);
        assertTrue(cart.isFinishing());
    }

    @Test
    public void cartLoadsTwentyRowsAPage() {
        signIn();
        // Twenty copies, cart ids 3 to 22, make 22 rows. The first page holds 20, and one
        // load-more adds 2.
        for (int id = 3; id <= 22; id++) {
            JsonObject copy = server.list("carts").get(0).getAsJsonObject().deepCopy();
            copy.addProperty("cart_id", id);
            server.list("carts").add(copy);
        }
        MyCartActivity cart = openCart();
        RecyclerView list = cart.findViewById(R.id.rcy_main);
        assertEquals(20, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) cart.findViewById(R.id.refresh_layout)).autoLoadMore();
        settle();
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void cartCheckoutTakesAPickedAddressAndRemovesTheOrderedRows() {
        signIn();
        // A second, non-default address with a different name, so the pick can be seen on the
        // order screen.
        JsonObject other = server.list("addresses").get(0).getAsJsonObject().deepCopy();
        other.addProperty("address_id", 2);
        other.addProperty("name", "大鱼");
        other.addProperty("is_default", "0");
        server.list("addresses").add(other);
        MyCartActivity cart = openCart();
        cart.findViewById(R.id.iv_choose_all).performClick();
        settle();
        cart.findViewById(R.id.tv_count).performClick();
        SubmitOrderActivity submit = next(cart, SubmitOrderActivity.class);
        // The default address is used first. Before any count change, the rows are 2 of a good at
        // 99 and 1 at 29: 共2件 counts rows, and the total is 2 × 99 + 29 = 227.00.
        assertEquals("小鱼", text(submit, R.id.tv_name));
        assertEquals("共2件", text(submit, R.id.tv_choose_num));
        assertEquals("¥227.00", text(submit, R.id.tv_total_price));

        // Picking row 1 in the address manager opened from the order screen must put that address
        // on the order screen after settle().
        submit.findViewById(R.id.ll_address).performClick();
        AddressManageActivity picker = next(submit, AddressManageActivity.class);
        row(picker.findViewById(R.id.rcy_main), 1).performClick();
        settle();
        assertEquals("大鱼", text(submit, R.id.tv_name));
        ((EditText) submit.findViewById(R.id.et_remark)).setText("周末送");
        submit.findViewById(R.id.tv_submit).performClick();
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        pay.findViewById(R.id.tv_submit).performClick();
        settle();
        // The order stores the picked receiver and the remark, and the checked-out rows leave the
        // cart. SKU 21's stock drops by the 2 ordered to 48.
        JsonArray orders = server.list("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("大鱼", order.getAsJsonObject("order_info").get("receiver_name").getAsString());
        assertEquals("周末送", order.getAsJsonObject("order_info").get("remark").getAsString());
        assertEquals("227.00", order.get("payable_money").getAsString());
        assertEquals(0, server.list("carts").size());
        assertEquals(48, sku(2, 21).get("stock").getAsInt());
        // A paid order (event 5) refreshes the cart, which the order has emptied.
        EventBus.getDefault().post(new BaseEvent<>(5, 3));
        settle();
        assertTrue(cart.findViewById(R.id.rl_empty).isShown());
    }

    @Test
    public void confirmingRefusesWhatIsNoLongerInStockAndAsksForAnAddress() {
        signIn();
        MyCartActivity cart = openCart();
        cart.findViewById(R.id.iv_choose_all).performClick();
        settle();
        cart.findViewById(R.id.tv_count).performClick();
        // The intent is kept so the same order screen, with the same rows, can be rebuilt below.
        Intent intent = shadowOf(cart).getNextStartedActivity();
        SubmitOrderActivity submit = open(SubmitOrderActivity.class, intent);
        // Stock is cut to 1 after the order screen opened, so the shortage is found only when
        // paying. A toast names the good, the order count stays at 4 and both cart rows stay.
        sku(2, 21).addProperty("stock", 1);
        submit.findViewById(R.id.tv_submit).performClick();
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        pay.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("星河乐队T恤库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.list("orders").size());
        assertEquals(2, server.list("carts").size());

        // With the only address removed, opening the order screen toasts and sends the user to
        // AddressManageActivity.
        server.list("addresses").remove(0);
        open(SubmitOrderActivity.class, intent);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertEquals(AddressManageActivity.class.getName(), shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName());
    }
}
