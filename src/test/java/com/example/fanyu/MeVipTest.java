/*
 * Tests for the Me tab's membership display and the VIP screen: the expiry text for a member, the
 * offer text for others, paying a chosen plan through the pay screen, which paid events make a
 * member, an ended membership, and one rights page. makeVip edits user 1's record on the test
 * server, before signing in or before an event, so whatever the app loads afterwards reflects it.
 * openMe keeps main in a field so openVip can read the intent main started.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fanyu.activitys.shop.PayOrderActivity;
import com.example.fanyu.activitys.user.VipActivity;
import com.example.fanyu.activitys.user.VipRightsActivity;
import com.example.fanyu.base.BaseEvent;
import com.example.fanyu.fragments.PersonalCenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 57 to 59: the personal center, buying or renewing VIP, the VIP rights page. */
public class MeVipTest extends AppTest {

    /**
     * Set by openMe; openVip reads the next started intent from it.
     */
    private MainActivity main;

    /** Signs user 1 in (a VIP until lastTime, when given) and opens the Me tab; its view. */
    private View openMe(String lastTime) {
        // makeVip runs before signIn and before the main screen is built, so both see the
        // membership.
        if (lastTime != null) {
            makeVip(lastTime);
        }
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        // Finds the Me tab among the attached fragments by class, not by position, and fails when
        // none is attached.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Sets three fields on user 1's server record. The date is shown later as a dated expiry text;
     * for example, "2099-01-31 23:59:59" appears as 2099年01月31日.
     */
    private static void makeVip(String lastTime) {
        user(1).addProperty("user_vip", 1);
        user(1).addProperty("user_vip_level", 1);
        user(1).addProperty("user_vip_last_time", lastTime);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the Me tab's VIP button, asserts that main started VipActivity, and builds that
     * screen from the same intent.
     */
    private VipActivity openVip(View me) {
        me.findViewById(R.id.tv_be_vip).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        settle();
        return vip;
    }

    @Test
    public void personalCenterShowsTheVipsExpiryAndPreviewsTheAvatar() {
        View me = openMe("2099-01-31 23:59:59");
        assertEquals("小鱼", text(me, R.id.tv_name));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("会员续费", text(me, R.id.tv_be_vip));
        assertEquals("有效期至2099年01月31日，续费则有效期顺延", text(me, R.id.tv_vip_describe));

        // Tapping the avatar shows a dialog that is still showing.
        me.findViewById(R.id.iv_avatar).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // An edited profile (job 13) tells the Me tab by event 1.
        Global.user.user_nickname = "大鱼";
        // The name is checked with no settle after the post, so the Me tab must update while the
        // event is being posted.
        EventBus.getDefault().post(new BaseEvent<>(1));
        assertEquals("大鱼", text(me, R.id.tv_name));
    }

    @Test
    public void personalCenterOffersVipToOthers() {
        View me = openMe(null);
        // For a user who is not a member, the badge is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, me.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("开通会员", text(me, R.id.tv_be_vip));
        assertEquals("开通会员，畅享专属内容与会员价", text(me, R.id.tv_vip_describe));
    }

    @Test
    public void vipScreenPaysTheChosenPlanAndOnlyAVipPaymentMakesAVip() {
        View me = openMe(null);
        VipActivity vip = openVip(me);
        assertEquals("立即开通", text(vip.getWindow().getDecorView(), R.id.tv_submit));
        RecyclerView plans = vip.findViewById(R.id.rcy_main);
        assertEquals("年度会员", ((TextView) row(plans, 1).findViewById(R.id.tv_star)).getText().toString());
        RecyclerView rights = vip.findViewById(R.id.rcy_bottom);
        assertEquals(3, rights.getAdapter().getItemCount());
        assertEquals("会员价购物", ((TextView) row(rights, 0).findViewById(R.id.tv_title)).getText().toString());

        // Row 1 is the yearly plan. Submitting passes a key ending in its id 2, the price
        // "128.00", and 16 as VALUES2, the same type that a paid VIP order reports below.
        row(plans, 1).performClick();
        settle();
        vip.findViewById(R.id.tv_submit).performClick();
        Intent started = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), started.getComponent().getClassName());
        Bundle pay = started.getExtras();
        assertEquals("RechargeVip2", pay.getString("INTENT_KEY"));
        assertEquals("128.00", pay.getString("INTENT_KEY_VALUES1"));
        assertEquals(16, pay.getInt("INTENT_KEY_VALUES2"));

        // A paid star recharge (type 2) is no VIP payment.
        EventBus.getDefault().post(new BaseEvent<>(5, 2));
        // After the star recharge event, user_vip stays 0 and the Me tab still offers membership.
        settle();
        assertEquals(0, Global.user.getUser_vip());
        assertEquals("开通会员", text(me, R.id.tv_be_vip));

        // A paid VIP order (type 16): the server now holds the membership.
        makeVip("2099-02-28 23:59:59");
        EventBus.getDefault().post(new BaseEvent<>(5, 16));
        settle();
        // Only the server record was changed, yet Global.user's user_vip becomes 1 after the
        // event, so the event makes the app fetch the user again. Both screens then switch to
        // renewal texts with the new expiry.
        assertEquals(1, Global.user.getUser_vip());
        assertEquals("立即续费", text(vip.getWindow().getDecorView(), R.id.tv_submit));
        assertEquals("有效期至2099年02月28日，续费则有效期顺延", text(vip.getWindow().getDecorView(), R.id.tv_vip_describe));
        assertEquals("会员续费", text(me, R.id.tv_be_vip));
    }

    @Test
    public void endedMembershipIsNoLongerVip() {
        makeVip("2020-01-01 00:00:00");
        signIn();
        // The screen is built directly, without an intent from the Me tab.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        settle();
        // Once the screen has loaded, the server's user_vip reads 0 for a membership that ended in
        // 2020, while the old expiry date is still shown.
        assertEquals(0, user(1).get("user_vip").getAsInt());
        assertEquals("有效期至2020年01月01日，续费则有效期顺延", text(vip.getWindow().getDecorView(), R.id.tv_vip_describe));
    }

    @Test
    public void vipRightsPageShowsItsOwnColumn() {
        signIn();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        settle();
        // Row 0 of the rights list opens VipRightsActivity, whose title and the HTML loaded into
        // its WebView belong to that right.
        row(vip.findViewById(R.id.rcy_bottom), 0).performClick();
        VipRightsActivity rights = Robolectric.buildActivity(VipRightsActivity.class, shadowOf(vip).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("会员价购物", text(rights.getWindow().getDecorView(), R.id.tv_title));
        ShadowWebView web = shadowOf((android.webkit.WebView) rights.findViewById(R.id.web_protocal));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>会员权益</h3>"));
    }
}
