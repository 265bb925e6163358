/*
 * Robolectric tests that log in by phone and password or by a social account, and check what each
 * login leaves behind: the in-memory Global.user, the saved preferences and the fake server's user
 * records read through user(n) and server.list("users"). openLogin reaches the login screen the
 * way a guest does, agreed ticks its agreement, and logIn fills the form and reports which screen
 * came next. Every click is followed by settle() before anything is read back. Across these tests
 * an account that already existed leads to MainActivity, while a newly created one leads to
 * FollowStarActivity.
 */
package com.example.fanyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.example.fanyu.activitys.LoginActivity;
import com.example.fanyu.activitys.star.FollowStarActivity;
import com.example.fanyu.activitys.user.account.ThirdLoginBindPhoneActivity;
import com.example.fanyu.base.App;
import com.example.fanyu.utills.SharePreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Jobs 6, 7 and 8: logging in with phone and password, with a social account, binding a phone to it. */
public class AccountLoginTest extends AppTest {

    /** The login screen as the login dialog of a guest's Me tab opens it, agreement ticked. */
    static LoginActivity openLogin() {
        // With no one signed in, the Me tab raises main.loginDialog. Robolectric records the login
        // screen its confirm button starts but doesn't launch it, so the screen is built from that
        // recorded intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ll_personal_center).performClick();
        settle();
        main.loginDialog.findViewById(R.id.confirm_action).performClick();
        return agreed(Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    /** The login screen with the agreement ticked; opened again (as after a logout) when login is null. */
    static LoginActivity agreed(LoginActivity login) {
        // A null login gives a bare screen built with no intent, the way the login screen
        // reappears after logout.
        login = login == null ? Robolectric.buildActivity(LoginActivity.class).setup().get() : login;
        settle();
        // The agreement icon toggles, so calling this on a screen that is already ticked would
        // untick it; the refusal test relies on that toggle.
        login.findViewById(R.id.iv_protocal).performClick();
        settle();
        return login;
    }

    /** Types phone and password and taps log in; answers the screen started next, or null. */
    static String logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so the next call only sees screens
        // started after this one.
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Settles, and again while the app's request pool holds a request: settle() waits only for
     * those the server has already taken.
     */
    @Test
    public void phoneAndPasswordLogInAndThePhoneIsRemembered() {
        LoginActivity login = openLogin();
        assertEquals(MainActivity.class.getName(), logIn(login, "13800000001", "123456"));
        assertTrue(login.isFinishing());
        // The server's record for user 1 gets its token from this login, and the app must hold the
        // same token both in memory and in preferences.
        String token = user(1).get("user_token").getAsString();
        assertFalse(token.isEmpty());
        assertEquals(token, Global.user.getUser_token());
        assertEquals("小鱼", Global.user.getUser_nickname());
        assertEquals(token, SharePreferenceUtils.getUser(App.getApp()).getUser_token());
        // The login also sends the JPush registration id, which the server keeps as client_id.
        assertEquals(JPushInterface.getRegistrationID(App.getApp()), user(1).get("client_id").getAsString());

        // A fresh login screen fills in the remembered phone, but neither the password field nor
        // the stored password keeps the password.
        LoginActivity again = agreed(null);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        assertEquals("", SharePreferenceUtils.getSharePreference(App.getApp(), SharePreferenceUtils.LOGIN_PWD));
    }

    @Test
    public void loginRefusesWrongInputAndAsksForTheAgreement() {
        LoginActivity login = openLogin();
        // A wrong password, an unregistered phone and an empty password each get their own toast
        // and start no screen.
        assertNull(logIn(login, "13800000001", "654321"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(logIn(login, "13900000000", "123456"));
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        assertNull(logIn(login, "13800000001", ""));
        assertEquals("请正确填写密码", ShadowToast.getTextOfLatestToast());
        // The seeded user's token stays empty, so none of the refused attempts logged in.
        assertEquals("", user(1).get("user_token").getAsString());

        // openLogin had ticked the agreement, so this click unticks it.
        login.findViewById(R.id.iv_protocal).performClick();
        settle();
        assertNull(logIn(login, "13800000001", "123456"));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // The reset means the next toast check can only pass if the social button shows the
        // agreement toast itself.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login_wechat).performClick();
        settle();
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // Still only the seeded user: neither refusal reached the server.
        assertEquals(1, server.list("users").size());
    }

    @Test
    public void socialLoginSkippingThePhoneMakesAUserThatLogsInAgain() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login_qq).performClick();
        settle();
        // Backing out of the QQ bind dialog with cancel() creates nothing; otherwise the Weibo
        // account would not be user 2.
        ShadowDialog.getLatestDialog().cancel();
        login.findViewById(R.id.tv_login_sina).performClick();
        settle();
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());
        assertEquals("该账号尚未绑定手机号", ShadowToast.getTextOfLatestToast());
        // Skipping the bind creates a new account and goes to FollowStarActivity, unlike backing
        // out.
        bind.findViewById(R.id.cancel_action).performClick();
        settle();
        assertEquals(FollowStarActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        JsonObject created = user(2);
        assertEquals(32, created.get("wb_unionid").getAsString().length());
        assertEquals("新浪微博用户", created.get("user_nickname").getAsString());
        // The new user is built from the Weibo profile: its nickname and sex 1.
        assertEquals(1, created.get("sex").getAsInt());
        assertEquals(created.get("user_token").getAsString(), Global.user.getUser_token());

        LoginActivity again = agreed(null);
        again.findViewById(R.id.tv_login_sina).performClick();
        settle();
        assertEquals(FollowStarActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the same Weibo account finds user 2 again instead of making a third
        // user.
        assertEquals(2, server.list("users").size());
        assertEquals(user(2).get("user_token").getAsString(), Global.user.getUser_token());
    }

    @Test
    public void socialLoginBindsAPhoneWithACode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login_qq).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        ThirdLoginBindPhoneActivity bind = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) bind.findViewById(R.id.et_new_phone)).setText("13800000001");
        bind.findViewById(R.id.tv_code).performClick();
        settle();
        String code = codeSentTo("13800000001");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the record without a QQ id.
        assertFalse(user(1).has("qq_unionid"));

        bind.findViewById(R.id.tv_code).performClick();
        settle();
        ((EditText) bind.findViewById(R.id.et_code)).setText(codeSentTo("13800000001"));
        bind.findViewById(R.id.tv_submit).performClick();
        settle();
        assertTrue(bind.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Binding an existing phone attaches QQ to user 1; no user is added, and the session
        // carries user 1's token and nickname.
        assertEquals(1, server.list("users").size());
        assertEquals(user(1).get("user_token").getAsString(), Global.user.getUser_token());
        assertEquals("小鱼", Global.user.getUser_nickname());
        assertEquals(JPushInterface.getRegistrationID(App.getApp()), user(1).get("client_id").getAsString());

        LoginActivity again = agreed(null);
        again.findViewById(R.id.tv_login_qq).performClick();
        settle();
        // With QQ now on user 1, the next QQ login goes straight to MainActivity with no bind
        // dialog.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingANewPhoneCreatesItsUserFromTheProfile() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.tv_login_wechat).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_action).performClick();
        Activity bind = Robolectric.buildActivity(ThirdLoginBindPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        settle();
        // Submitting with no phone is refused before any code is asked for.
        bind.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_new_phone)).setText("13900000005");
        bind.findViewById(R.id.tv_code).performClick();
        settle();
        ((EditText) bind.findViewById(R.id.et_code)).setText(codeSentTo("13900000005"));
        bind.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals(FollowStarActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A phone no user has yet makes a new record named from the WeChat profile, with the
        // WeChat id and that phone.
        JsonObject created = ApiServer.find(server.list("users"), "mobile", "13900000005");
        assertEquals("微信用户", created.get("user_nickname").getAsString());
        assertFalse(created.get("wx_unionid").getAsString().isEmpty());
        assertEquals("13900000005", Global.user.getMobile());
    }
}
